package paymentinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velberio.minishop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.license.PaymentMethod;

/** The amount-and-method dialog of a payment. */
@RunWith(RobolectricTestRunner.class)
public class PaymentInputDialogTest {
    @Test
    public void payAllReportsTheAmountDueWithTheMethodChosenLast() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Object> paid = new ArrayList<>();
        PaymentInputDialog<String> dialog = new PaymentInputDialog<>("order 9",
                (data, value, method) -> paid.addAll(List.of(data, value, method)), 20.0, 120.0, PaymentMethod.BANK_TRANSFER);
        dialog.show(activity.getSupportFragmentManager(), "payment");
        shadowOf(Looper.getMainLooper()).idle();
        Spinner methods = dialog.requireView().findViewById(R.id.spnPaymentType);
        assertEquals(1, methods.getSelectedItemPosition());

        methods.setSelection(2);
        // Buttons drop clicks within 2 s of the clock's start (a phone's uptime is longer).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        dialog.requireView().findViewById(R.id.btnPayAll).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("order 9", 120.0, PaymentMethod.CARD), paid);
        assertFalse(dialog.isAdded());
    }
}
