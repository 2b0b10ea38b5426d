package app.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.customer.CustomerFilter;
import app.resources2.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class DeliveryOptionsDialogTest {
    @Test
    public void pickingAnOptionReportsItsFilterAndCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<CustomerFilter> picked = new ArrayList<>();
        DeliveryOptionsDialog dialog = new DeliveryOptionsDialog(picked::add);
        dialog.show(activity.getSupportFragmentManager(), "options");
        shadowOf(Looper.getMainLooper()).idle();

        dialog.requireView().findViewById(ViewIds.tvOptionNotDeliveried).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(CustomerFilter.ALL_NO_DELIVERED), picked);
        assertFalse(dialog.isAdded());
    }
}
