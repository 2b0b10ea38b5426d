package com.velberio.minishop;

import android.app.Activity;
import android.os.Bundle;

import crash.CrashHandler;

import app.resources2.BooleanFlags;

/**
 * Shows the requisition review dialog
 * 
 */
public class RequisitionReview extends Activity {
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The crash handler is installed only when BooleanFlags.falseValue is true; the layout is
		// set either way.
		super.onCreate(savedInstanceState);
		// enable error logging
		if (BooleanFlags.falseValue)
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

		// set the review layout for this activity
		setContentView(R.layout.dialog_review_req);

	}

}
