// Local stand-in for com.android.billingclient.api.ConsumeResponseListener, not the real Play Billing library class.
package com.android.billingclient.api;

public interface ConsumeResponseListener {

    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
