/*
 * Test menu whose two click handlers open the two HTTP post test screens.
 */
package com.velberio.minishop.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velberio.minishop.BaseMinishopActivity;
import com.velberio.minishop.R;

public class TestMain extends BaseMinishopActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_main_activity);

    }

    public void testHttpPost2OnClick(View v)
    {
        Intent i = new Intent(getApplicationContext(), TestHttpPost2.class);
        // REORDER_TO_FRONT brings an already running instance of the screen forward instead of
        // stacking a new one.
        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(i);
    }

    public void testHttpPostOnClick(View v)
    {
        Intent i = new Intent(getApplicationContext(), TestHttpPost.class);
        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(i);
    }
}
