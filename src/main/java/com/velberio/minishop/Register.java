package com.velberio.minishop;

import android.app.Activity;

/**
 * The legacy account registration screen that the settings' "register" button opens. The first
 * commit has neither its layout nor its code, and nothing reads what it would save.
 */
public class Register extends Activity {
}
