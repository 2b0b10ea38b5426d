package app.billing2;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.velberio.minishop.dto.InAppPurchaseRequest;
import com.velberio.minishop.wscore.domain.BaseResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.api.minishop.AdminApi;
import app.util3.AppLog;

/**
 * Handles many of the details of setting up a Google Billing client.
 */
public class BillingManager implements PurchasesUpdatedListener {

    // Initial value of setupResponseCode until the setup has finished
    private final static int BILLING_MANAGER_NOT_INITIALIZED = -1;
    /**
     * Only destroy() sets this to null. onQueryPurchasesFinished checks for that case.
     */
    private BillingClient billingClient;
    /**
     * Static, so one key serves every BillingManager instance. Set it with setPublicKey before
     * purchases are handled, because each verification request carries the value current at that
     * moment.
     */
    private static String publicKey = "";
    private final Activity activity;
    private final BillingListener listener;
    /**
     * Created on the first consumeAsync call. Tokens are added here and never removed, so a token
     * is scheduled at most once for the life of this manager.
     */
    private Set<String> pendingConsumes;
    /**
     * One shared list. Each PurchaseTask clears and refills it, and this same object is handed to
     * onPurchasesChanged.
     */
    private final List<Purchase> purchases = new ArrayList<>();
    /**
     * True only after a setup reply of 0. The onBillingServiceDisconnected() callback resets it, and the next
     * executeWhenReady then runs setup again first.
     */
    private boolean setupFinished;
    /**
     * Holds the last setup reply code. It is written after onDone has already run.
     */
    private int setupResponseCode = BILLING_MANAGER_NOT_INITIALIZED;

    /**
     * Callbacks for billing events.
     */
    public interface BillingListener {
        void onBillingReady();
        void onPurchasesChanged(List<Purchase> purchases);
        void onPurchaseConsumed(String token, int resultCode);
    }

    /**
     * Creates a billing manager and initiates the connection with Google Play Billing service.
     *
     * @param activity A valid activity
     */
    public BillingManager(Activity activity, BillingListener listener) {
        AppLog.debug("BillingManager", "Creating Billing client.");
        this.activity = activity;
        this.listener = listener;
        // This object is passed to setListener() as the PurchasesUpdatedListener; its
        // onPurchasesUpdated(BillingResult, List) override below forwards to PurchaseTask.
        this.billingClient =
                BillingClient.newBuilder(activity)
                        .enablePendingPurchases()
                        .setListener(this)
                        .build();

        AppLog.debug("BillingManager", "Starting setup.");

        // Start setup. This is asynchronous and the specified listener will be called
        // once setup completes.
        // It also starts to report all the new purchases through the purchases updated callback.
        startSetup(new Runnable() {
            @Override
            public void run() {
                // This runs only when the first setup replies 0. A failed setup never calls
                // onBillingReady and never queries purchases.
                listener.onBillingReady();
                // Notifying the listener that billing client is ready
                AppLog.debug("BillingManager", "Setup successful. Querying inventory.");
                // setupFinished is already true here, so executeWhenReady inside queryPurchases2
                // runs at once instead of starting another setup.
                queryPurchases2();
            }
        });
    }

    /**
     * Validates the purchase and adds it to the list of purchases if it is valid.
     *
     * @param purchase The purchase to handle.
     */
    private void handlePurchase(Purchase purchase) {
        // Only a purchase whose getPurchaseState() is 1 goes on to verification. Any other purchase is dropped
        // without a log entry.
        if (purchase.getPurchaseState() != 1) {
            return;
        }

        String sku = "";
        List<String>skues = purchase.getSkus();
        if(skues != null) {
            for(String aSku : skues) {
                AppLog.debug("SKU: " + aSku);
            }
            // Only the first entry of getSkus() becomes the SKU sent for verification. The other entries
            // are only logged.
            sku = skues.get(0);
        }

        InAppPurchaseRequest purchaseRequest = new InAppPurchaseRequest();
        purchaseRequest.setPurchaseToken(purchase.getPurchaseToken());
        purchaseRequest.setSignature(purchase.getSignature());
        purchaseRequest.setSku(sku);
        purchaseRequest.setOrderId(purchase.getOrderId());
        purchaseRequest.setPublicKey(publicKey);
        purchaseRequest.setEncryptedSignedData(purchase.getOriginalJson());
        // The purchase joins the list only when verification returns true.
        if (!isPurchaseValid(purchaseRequest)) {
            AppLog.info("BillingManager", "Got a purchase: " + purchase + "; but signature is bad. Skipping...");
            return;
        }

        purchases.add(purchase);
    }

    public static void setPublicKey(String key) {
        publicKey = key;
    }

    private boolean isPurchaseValid(InAppPurchaseRequest inAppPurchaseRequest) {
        // This check sits outside the try, so the exception is not caught below. It propagates out
        // of handlePurchase and PurchaseTask.
        if (publicKey.contains("CONSTRUCT_YOUR")) {
            throw new RuntimeException("Please update your app's public key at: BASE_64_ENCODED_PUBLIC_KEY");
        }
        try {
            // A failed response or any exception yields false. If getData() is null, unboxing it
            // throws inside the try, which also ends as false.
            BaseResponseBody<Boolean> responseBody = AdminApi.verifyInAppPurchase(inAppPurchaseRequest);
            if(responseBody.isSuccess()) {
                return responseBody.getData();
            }
            return false;
        } catch (Exception e) {
            AppLog.error("BillingManager", "Got an exception trying to validate a purchase: " + e);
            return false;
        }
    }

    public void consumeAsync(String token) {
        // A duplicate token returns here. The consume request is issued once and only one result
        // callback follows.
        if (pendingConsumes == null) {
            pendingConsumes = new HashSet<>();
        } else if (pendingConsumes.contains(token)) {
            AppLog.info("BillingManager", "Token was already scheduled to be consumed - skipping...");
            return;
        }

        pendingConsumes.add(token);

        final ConsumeResponseListener consumeListener = new ConsumeResponseListener(){
            @Override
            public void onConsumeResponse(@NonNull com.android.billingclient.api.BillingResult billingResult, @NonNull String s) {
                // Every result is reported, whatever its code, together with the token the
                // callback returns.
                listener.onPurchaseConsumed(s, billingResult.getResponseCode());
            } };
        // If setup does not reply 0, the consume is never issued. Its token still stays in
        // pendingConsumes, so later calls with it are skipped.
        executeWhenReady(new Runnable() {
            @Override
            public void run() {
                final ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(token).build();
                billingClient.consumeAsync(consumeParams,consumeListener);
            }
        });
    }

    /**
     * Runs the given Runnable now if setup has finished, otherwise starts the setup first.
     *
     * @param onDone the Runnable to run if setup finished successfully.
     */
    private void executeWhenReady(Runnable onDone) {
        // When setup has not finished, onDone runs only if the new setup replies 0. Otherwise it
        // is dropped silently.
        if (setupFinished) {
            onDone.run();
        } else {
            startSetup(onDone);
        }
    }

    /**
     * Destroys the billing manager - disconnecting from Billing service. After this call you need
     * to initiate this manager again.
     */
    public void destroy() {
        AppLog.debug("BillingManager", "Destroying the manager.");
        // The reference is cleared only when isReady() returns true. Otherwise billingClient keeps its
        // value.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /**
     * Queries the details of a SKU and launches the purchase flow for it.
     */
    public void querySkuDetails(final String skuType,final String skuId) {
        querySkuDetailsAsync(skuType, null, skuId);
    }

    private void onSkuDetailsResponse2(BillingResult billingResult, List details) {
        AppLog.debug("BillingManager","onSkuDetailsResponse: " + billingResult.getResponseCode() + " 1." + details.toString());

        // Launch the purchase flow for the first returned SKU
        BillingFlowParams billingFlowParams = BillingFlowParams
                .newBuilder()
                .setSkuDetails((SkuDetails)details.get(0))
                .build();
        // Only the first entry of details is launched, against the activity given to the
        // constructor. The returned code is only logged.
        int responseCode = billingClient.launchBillingFlow(activity, billingFlowParams).getResponseCode();
        AppLog.debug("BillingManager", "onSkuDetailsResponse:responseCode: " + responseCode);
    }

    private void runQuerySkuDetails(String skuType,ArrayList<String> inapp_skus,String subs_sku) {
        querySkuDetailsNow(skuType, inapp_skus, subs_sku);
    }

    /**
     * Asynchronous wrapper around the billing client's SKU details query.
     * Will execute the query immediately if the setup has finished,
     * otherwise will start the setup and only then execute the query.
     * The first argument is queried as the SKU and the last one is used as the SKU type;
     * inapp_skus is not used.
     */

    public void querySkuDetailsAsync(final String skuType,
                                     final ArrayList<String> inapp_skus,
                                     final String skuId) {
        executeWhenReady(() -> runQuerySkuDetails(skuType, inapp_skus, skuId));
    }


    public void querySkuDetailsNow(final String skuType, final ArrayList<String> inapp_skus, final String skuId){
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();

        List<String> skuList = new ArrayList<>();
        skuList.add(skuType);

        params.setSkusList(skuList).setType(skuId);

        billingClient.querySkuDetailsAsync(params.build(), (billingResult, details) -> onSkuDetailsResponse2(billingResult, details));
    }

    /**
     *
     * Handle a callback that purchases were updated from the Billing library.
     *
     * @param responseCode the response code
     * @param purchases the list of purchases; may be null when the response code was not OK
     */
    private void handlePurchasesUpdate(final int responseCode, final List<Purchase> purchases) {
        // Each update gets its own task, and all tasks write into the same purchases list.
        new PurchaseTask().execute(new PurchaseUpdate(responseCode, purchases));
    }

    @Override
    public void onPurchasesUpdated(@NonNull com.android.billingclient.api.BillingResult billingResult, @Nullable List<Purchase> purchases) {
        handlePurchasesUpdate(billingResult.getResponseCode(), purchases);
    }

    public boolean areSubscriptionsSupported2() {
        // Returns true only for reply 0. Any other code is logged and counts as unsupported.
        int response = billingClient.isFeatureSupported("subscriptions").getResponseCode();

        if(response != 0) {
            AppLog.warn("BillingManager", "areSubscriptionsSupported() got an error response: " + response);
        }

        return response == 0;
    }

    /**
     * An internal asynchronous task to handle a purchase and broadcast any changes in purchases.
     */
    class PurchaseTask extends AsyncTask<PurchaseUpdate, List<Purchase>, Boolean> {

        @Override
        protected Boolean doInBackground(PurchaseUpdate... pusUpdate) {
            int responseCode = pusUpdate[0].responseCode;
            List<Purchase> updatePurchases = pusUpdate[0].purchases;

            // The list is cleared even when the code is not 0 or the list is empty. Such an update
            // therefore leaves no purchases but notifies no one.
            purchases.clear();
            boolean updated = false;
            if (responseCode == 0) {
                if (updatePurchases != null && !updatePurchases.isEmpty()) {
                    for (Purchase purchase : updatePurchases) {
                        handlePurchase(purchase);
                    }
                    // This is set even when every purchase fails verification, so the listener may
                    // receive an empty list.
                    updated = true;
                }
            } else if (responseCode == 1) {
                AppLog.info("BillingManager","onPurchasesUpdated() - user cancelled the purchase flow - skipping");
            } else {
                AppLog.warn("BillingManager","onPurchasesUpdated() got unknown resultCode: " + responseCode);
            }

            return updated;
        }

        @Override
        protected void onPostExecute(Boolean updated) {
            super.onPostExecute(updated);
            // onPostExecute runs on the main thread, so the listener is called there.
            if (updated) {
                listener.onPurchasesChanged(purchases);
            }
        }
    }

    /**
     * It queries all purchases from the cache and from the store.
     * This operation may take long time to complete.
     */
    public void queryPurchases2() {
        executeWhenReady(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                // The elapsed times in the logs below are measured from this single start, so the
                // second one covers both queries.
                Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases("inapp");
                AppLog.info("BillingManager", "Querying purchases elapsed time: " + (System.currentTimeMillis() - time) + "ms");
                // If there are subscriptions supported, we should check there as well.
                if (areSubscriptionsSupported2()) {
                    Purchase.PurchasesResult subResult = billingClient.queryPurchases("subs");
                    AppLog.info("BillingManager", "Querying purchases and subscriptions elapsed time: "
                                    + (System.currentTimeMillis() - time) + "ms");
                    AppLog.info("BillingManager", "Querying subscriptions result code: "
                            + subResult.getResponseCode() + " res: " + subResult.getPurchasesList().size());

                    if (subResult.getResponseCode() == 0) {
                        // Subscription results are appended to the in-app result list, so a single
                        // list is reported. If the subscription query fails, only in-app purchases
                        // are reported.
                        purchasesResult.getPurchasesList().addAll(subResult.getPurchasesList());
                    } else {
                        AppLog.error("BillingManager", "Got an error response trying to query subscription " +
                                "purchases");
                    }
                } else if (purchasesResult.getResponseCode() == 0) {
                    AppLog.info("BillingManager", "Skipped subscription purchases query since they are not supported");
                } else {
                    AppLog.warn("BillingManager", "queryPurchases() got an error response code: " + purchasesResult.getResponseCode());
                }
                onQueryPurchasesFinished(purchasesResult);
            }
        });

    }

    /**
     * Handle a result from querying of purchases and report an updated list to the listener.
     */
    private void onQueryPurchasesFinished(Purchase.PurchasesResult result) {
        // Have we been disposed of in the meantime? If so, or bad result code, then quit
        if (billingClient == null || result.getResponseCode() != 0) {
            // Covers destroy() being called while the query ran, as well as a failed in-app query.
            AppLog.warn("BillingManager","Billing client was null or result code (" + result.getResponseCode() + ") was bad - quitting");
            return;
        }
        AppLog.debug("BillingManager","Query inventory was successful.");

        // Update the UI and purchases inventory with new list of purchases
        purchases.clear();
        // The code is passed as 0 because result.getResponseCode() was checked above. PurchaseTask clears the
        // list again before refilling it.
        handlePurchasesUpdate(0, result.getPurchasesList());
    }

    /**
     * Starts Play's purchase flow for one product; the outcome comes back through
     * onPurchasesUpdated.
     */
    public void purchase(final String skuId, final String skuType) {
        executeWhenReady(new Runnable() {
            @Override
            public void run() {
                try {
                    SkuDetails details = new SkuDetails(new JSONObject().put("productId", skuId).put("type", skuType).toString());
                    billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build());
                } catch (JSONException e) {
                    AppLog.error(e);
                }
            }
        });
    }

    public void querySkuDetailsWithListener(final String skuType,final List<String> inapp_skus,
                                            final SkuDetailsResponseListener skuDetailsResponseListener){
        executeWhenReady(new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();

                // Here the list goes to setSkusList() and skuType to setType(), the reverse order of
                // querySkuDetailsNow.
                params.setSkusList(inapp_skus).setType(skuType);
                billingClient.querySkuDetailsAsync(params.build(), (billingResult, details) -> {
                    if(details!=null) {
                        AppLog.debug(">>> BillingManager:onSkuDetailsResponse(): " + details);
                    } else {
                        AppLog.debug(">>> BillingManager:onSkuDetailsResponse(): null");
                    }
                    // The listener is called even when details is null, with the unmodified
                    // billingResult.
                    skuDetailsResponseListener.onSkuDetailsResponse(billingResult, details);
                });
            }
        });
    }

    public void startSetup(final Runnable onDone) {
        billingClient.startConnection( new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {

                final int responseCode = billingResult.getResponseCode();
                AppLog.error("BillingManager", "Setup finished. Response code: " + responseCode);

                // onDone runs only on 0. On any other code it is discarded and setupFinished stays
                // as it was.
                if (responseCode == 0) {
                    setupFinished = true;
                    if (onDone != null) {
                        onDone.run();
                    }
                }
                // Written after onDone, so code inside onDone still sees the previous value.
                setupResponseCode = responseCode;
            }
            @Override
            public void onBillingServiceDisconnected() {
                setupFinished = false;
            }
        });
    }

    /**
     * Response code and purchases handed to {@link PurchaseTask}.
     */
    class PurchaseUpdate {


        public int responseCode;
        public List<Purchase> purchases;

        public PurchaseUpdate(int responseCode, List<Purchase> purchases) {
            this.responseCode = responseCode;
            this.purchases = purchases;

        }
    }
}
