package com.velberio.minishop.backend;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.velberio.minishop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Activity_Sync_Verify_EmailTest {
    @Test
    public void resetEmptiesTheCode() {
        Activity_Sync_Verify_Email screen = Robolectric.buildActivity(Activity_Sync_Verify_Email.class).setup().get();
        EditText code = screen.findViewById(R.id.sync_code);
        code.setText("123456");

        screen.findViewById(R.id.sync_reset).performClick();

        assertEquals("", code.getText().toString());
    }
}
