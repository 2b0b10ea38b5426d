package app.reminder.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.ReminderObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util3.PreferenceStore;

/** The reminder settings: switching the debt reminder on saves it with its threshold. */
@RunWith(RobolectricTestRunner.class)
public class ReminderSettingFragmentTest {
    @Test
    public void debtReminderSwitchedOnIsSavedWithItsThreshold() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReminderSettingFragment fragment = new ReminderSettingFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ((EditText) fragment.getView().findViewById(R.id.edt_at_debt_value)).setText("500");
        ((CompoundButton) fragment.getView().findViewById(R.id.sw_debt)).setChecked(true);

        ReminderObj saved = PreferenceStore.getInstance().getReminder(activity, ReminderObj.REMINDER_DEBT_TYPE);
        assertTrue(saved.isActive);
        assertEquals(500, saved.value, 0.001);
    }
}
