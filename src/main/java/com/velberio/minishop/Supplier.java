package com.velberio.minishop;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import crash.CrashHandler;

import app.resources2.BooleanFlags;

public class Supplier extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(BooleanFlags.falseValue)
		{
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		}
	    
	    
		setContentView(R.layout.activity_supplier);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.supplier, menu);
		return true;
	}

}
