package app.emails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.minishop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EmailSelectDialogTest {
    private final List<Object> sent = new ArrayList<>();

    private EmailSelectDialog<String> show(List<String> emails) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EmailSelectDialog<String> dialog = new EmailSelectDialog<>(emails,
                (extra, selected) -> { sent.add(extra); sent.addAll(selected); }, "req-7");
        dialog.show(activity.getSupportFragmentManager(), "emails");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static void check(EmailSelectDialog<?> dialog, int row) {
        RecyclerView list = dialog.requireView().findViewById(R.id.rcvEmails);
        ((CheckBox) list.getChildAt(row).findViewById(R.id.itemCheckBox)).setChecked(true);
    }

    @Test
    public void okSendsCheckedThenTypedAddresses() {
        EmailSelectDialog<String> dialog = show(List.of("vendor@shop.com", "other@shop.com"));
        check(dialog, 0);
        ((EditText) dialog.requireView().findViewById(R.id.edtEnterEmail)).setText("a@b.com; c@d.com");

        dialog.requireView().findViewById(R.id.btnOk).performClick();

        assertEquals(List.of("req-7", "vendor@shop.com", "a@b.com", "c@d.com"), sent);
    }

    @Test
    public void invalidAddressShowsErrorAndSendsNothing() {
        EmailSelectDialog<String> dialog = show(List.of("no-at-sign"));
        check(dialog, 0);
        View error = dialog.requireView().findViewById(R.id.errorMsg);
        assertEquals(View.VISIBLE, error.getVisibility());

        dialog.requireView().findViewById(R.id.btnOk).performClick();

        assertTrue(sent.isEmpty());
        assertTrue(dialog.isAdded());
    }
}
