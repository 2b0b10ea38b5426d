// Local stand-in for com.android.billingclient.api.PurchasesUpdatedListener, not the real Play Billing library class.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
