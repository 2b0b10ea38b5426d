// Local stand-in for com.android.billingclient.api.BillingClientStateListener, not the real Play Billing library class.
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
