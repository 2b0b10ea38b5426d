// Local stand-in for com.android.billingclient.api.BillingClient, not the real Play Billing library class.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;

/**
 * Billing without Google Play: always unpaid. Setup succeeds, but nothing is ever owned, product
 * queries return empty lists, consuming reports "item not owned", and a purchase flow ends as
 * cancelled by the user. Callbacks are posted to the main thread, as the real library does.
 */
public class BillingClient {

    private static final String TAG = "BillingClient(local)";

    // Response codes used by this stand-in (same numbers the app compares against).
    static final int SERVICE_DISCONNECTED = -1;
    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int ITEM_NOT_OWNED = 8;

    private final PurchasesUpdatedListener purchasesListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener listener) {
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(result(OK, "local billing: connected, nothing owned")));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public BillingResult isFeatureSupported(String feature) {
        return ready ? result(OK, "") : disconnected();
    }

    /** Nothing is ever owned: an empty (modifiable) list. */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(ready ? result(OK, "no purchases") : disconnected(),
                new ArrayList<Purchase>());
    }

    /** No products are sold here: an empty list. */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final BillingResult r = ready ? result(OK, "no products") : disconnected();
        mainHandler.post(() -> listener.onSkuDetailsResponse(r, new ArrayList<SkuDetails>()));
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        final BillingResult r = ready ? result(ITEM_NOT_OWNED, "nothing is owned") : disconnected();
        mainHandler.post(() -> listener.onConsumeResponse(r, params.purchaseToken));
    }

    /** No purchase can be made: returns "user cancelled" and tells the purchases listener the same. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Log.i(TAG, "purchase flow is not available; reporting user cancel");
        final BillingResult r = result(USER_CANCELED, "purchases are not available in this build");
        if (purchasesListener != null) {
            mainHandler.post(() -> purchasesListener.onPurchasesUpdated(r, null));
        }
        return r;
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private static BillingResult disconnected() {
        return new BillingResult(SERVICE_DISCONNECTED, "billing client is not connected");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
