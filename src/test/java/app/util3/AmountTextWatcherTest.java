package app.util3;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AmountTextWatcherTest {
    @Test
    public void groupsTheIntegerPartKeepsTypedDecimalsAndLeavesBadInputAlone() {
        EditText amount = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        AmountTextWatcher watcher = new AmountTextWatcher(amount);
        int[] formatted = {0};
        watcher.setListener(e -> formatted[0]++);
        amount.addTextChangedListener(watcher);

        amount.setText("1234.50");
        assertEquals(NumberFormatUtils.formatNumber(1234) + ".50", amount.getText().toString());
        amount.setText("1234.");
        assertEquals(NumberFormatUtils.formatNumber(1234) + ".", amount.getText().toString());
        assertEquals(2, formatted[0]);

        amount.setText("abc");
        assertEquals("abc", amount.getText().toString());
        assertEquals(2, formatted[0]);
    }
}
