package com.velberio.minishop;

import android.app.Activity;

/**
 * Forward skeleton: waits for its file (src/pending/java/com/velberio/minishop/WebAccessActivity.java,
 * part G11 with Support). Stands only so that Login's help button can name the screen.
 */
public class WebAccessActivity extends Activity {
}
