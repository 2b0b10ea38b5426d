package com.velberio.minishop.phone.commons;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.velberio.minishop.usecase.base.BasePhoneActivity;

/**
 * The main screen, which holds the app's fragments. Waiting for its own issue: for now it only
 * shows the fragment it is given.
 */
public class PhoneMain extends BasePhoneActivity {
    /** Key of this screen's entries in the session cache (table cache). */
    public static final String SESSION_KEY = "PhoneMain";
    private FrameLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = new FrameLayout(this);
        content.setId(android.R.id.content + 1);
        setContentView(content);
    }

    /** Shows a control's tip and its description, asked for by a long press on the control. */
    public void showUserGuide(String tip, String tipDescription) {
        new AlertDialog.Builder(this).setTitle(tip).setMessage(tipDescription)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(content.getId(), fragment).commit();
    }
}
