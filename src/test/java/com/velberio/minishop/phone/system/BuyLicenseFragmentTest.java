package com.velberio.minishop.phone.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.google.firebase.database.FirebaseDatabase;
import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.RoleObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.phone.commons.NavigationDrawerFragment.MenuItemId;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.function.BooleanSupplier;

import session.SessionHolder;

/** The licence purchase screen, opened from the drawer's LICENSE row. */
@RunWith(RobolectricTestRunner.class)
public class BuyLicenseFragmentTest {
    private BuyLicenseFragment screen;

    @Before
    public void openFromTheDrawer() {
        UserObject admin = new UserObject();
        admin.UserId = 7L;
        admin.RoleId = RoleObject.ROLE_ADMIN;
        SessionHolder.currentUser = admin;
        FirebaseDatabase.getInstance().getReference("publishLicenses").child("subscriptions/android/pro_year").setValue(true);
        PhoneMain main = Robolectric.buildActivity(PhoneMain.class).setup().get();
        main.selectDrawerItem(MenuItemId.LICENSE.ordinal());
        ShadowLooper.idleMainLooper();
        screen = (BuyLicenseFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @After
    public void signOut() {
        SessionHolder.currentUser = null;
    }

    private boolean shown(int id) {
        return screen.requireView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void playSellsNothingHereAndTheLicenceServerRefusesTheStore() throws Exception {
        // The error line shows from the start (empty): wait for the licence server's answer itself.
        TextView error = screen.requireView().findViewById(R.id.fragment_license_errorMessageTextView);
        waitFor(() -> shown(R.id.fragment_license_EmptyLicenseMessage) && error.getText().length() > 0);

        assertTrue(shown(R.id.fragment_license_errorMessageTextView));
        assertEquals(screen.getString(R.string.fragment_license_billing_error), error.getText().toString());
    }

    @Test
    public void aProductIsNotBoughtWhenTheLicenceServerRefusesTheAccount() throws Exception {
        screen.onSkuDetailsResponse(null, List.of(new SkuDetails(
                "{\"productId\":\"pro_year\",\"type\":\"subs\",\"title\":\"Pro\",\"price\":\"9.00\"}")));
        RecyclerView list = screen.requireView().findViewById(R.id.fragment_license_PurchasesRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        String refused = screen.getString(R.string.fragment_license_cannot_purchase_over_18_month);
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && refused.equals(String.valueOf(((TextView) d.findViewById(android.R.id.message)).getText()))));
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
