package app.billing2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    private final List<String> events = new ArrayList<>();
    private final List<Purchase> owned = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private final BillingManager.BillingListener listener = new BillingManager.BillingListener() {
        @Override public void onBillingReady() {
            events.add("ready");
        }
        @Override public void onPurchasesChanged(List<Purchase> purchases) {
            events.add("changed");
            owned.addAll(purchases);
        }
        @Override public void onPurchaseConsumed(String token, int resultCode) {
        }
    };

    private void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void billingIsReadyButNothingIsOwned() throws Exception {
        new BillingManager(activity, listener);
        settle();

        assertEquals(List.of("ready"), events);
    }

    @Test
    public void aPurchaseTheLicenceServerDoesNotConfirmIsDropped() throws Exception {
        BillingManager manager = new BillingManager(activity, listener);
        BillingClient client = BillingClient.newBuilder(activity).build();
        client.startConnection(new BillingClientStateListener() {
            @Override public void onBillingSetupFinished(BillingResult result) {
            }
            @Override public void onBillingServiceDisconnected() {
            }
        });
        BillingResult ok = client.isFeatureSupported("subscriptions");
        Purchase bought = new Purchase("{\"orderId\":\"GPA.1\",\"purchaseToken\":\"t1\","
                + "\"purchaseState\":1,\"productId\":\"pro_year\"}", "sig");

        manager.onPurchasesUpdated(ok, List.of(bought));
        settle();

        assertTrue(events.contains("changed"));
        assertEquals(0, owned.size());
    }
}
