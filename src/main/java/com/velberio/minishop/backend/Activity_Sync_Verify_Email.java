/*
 * Screen for entering a sync verification code. onCreate inflates the layout and then wires two
 * buttons: submit hands off to submitSync, and reset empties the sync_code field. A JSONException
 * from wiring or from submitting is printed to the stack trace rather than propagated, so the
 * screen stays open.
 */
package com.velberio.minishop.backend;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.velberio.minishop.R;

import org.json.JSONException;

public class Activity_Sync_Verify_Email extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_verify_email);
        try {
            // Must run after setContentView, because before that findViewById returns null and
            // setting the listeners would throw a NullPointerException.
            setupListeners();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setupListeners() throws JSONException {
        findViewById(R.id.sync_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    submitSync();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.sync_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((EditText) findViewById(R.id.sync_code)).setText("");
            }
        });

    }

    private void submitSync() throws JSONException {
    }
}
