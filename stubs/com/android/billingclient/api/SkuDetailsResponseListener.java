// Local stand-in for com.android.billingclient.api.SkuDetailsResponseListener, not the real Play Billing library class.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
