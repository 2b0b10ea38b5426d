/*
 * Displays a local HTML file in a WebView, taking the file from the Uri in the launching Intent's
 * EXTRA_STREAM extra; without that extra the view stays empty.
 */
package com.velberio.minishop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import crash.CrashHandler;

import app.resources2.BooleanFlags;

import app.util3.AppLog;

public class HtmlPOViewer extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//==================== this statement will override default exception handler==============
		if(BooleanFlags.falseValue){
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		}
		
		setContentView(R.layout.activity_html_po_viewer);
		Intent intent = this.getIntent();
		Bundle data = this.getIntent().getExtras();
		Uri uri;
		if ( data != null && data.get( Intent.EXTRA_STREAM ) != null ) {
			 uri = (Uri) data.get(Intent.EXTRA_STREAM);
			try {
				WebView wv = this.findViewById(R.id.htmlPoViewer_wvMain);
				wv.loadUrl("file://" + uri.getPath());
			} catch (Exception e) {
				AppLog.error(e);
			}
		}
	}

}
