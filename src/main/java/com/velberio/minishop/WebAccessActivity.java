/*
 * Shows a support screen with a stored key and an instruction web page, or a plain text fallback
 * when there is no network. All the setup runs in onResume, so the offline check, the key lookup
 * and the web view setup are redone each time the activity comes back to the foreground. The
 * progressDialog field is shared between onResume and the WebViewClient callbacks: it is shown
 * when a page starts loading and dismissed when the page finishes. Pages on youtube.com are
 * stopped inside the web view and handed to an external viewer instead.
 */
package com.velberio.minishop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import app.dao.QueryDao;
import app.dao.factory.SettingsDaoFactory;
import app.net2.NetworkUtils;
import app.resources2.BooleanFlags;
import app.util3.AppLog;

import com.velberio.minishop.domain.dbobjects.SettingsObject;

import crash.CrashHandler;

import java.util.Locale;

public class WebAccessActivity extends Activity {
	
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstancedState){
    	super.onCreate(savedInstancedState);
		// The crash handler becomes the default uncaught exception handler only when
		// BooleanFlags.falseValue is true.
		if(BooleanFlags.falseValue) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		}
		
    	setContentView(R.layout.fragment_support);
    	
   } 
	
	@Override
	protected void onResume() { 
		super.onResume();
		
		// When offline, the web view is hidden and the text fallback shown, and the method returns
		// before the settings lookup or any page load.
		if(!NetworkUtils.isConnected(this)) {
			
			findViewById(R.id.phone_support_webview_instruction).setVisibility(View.GONE);
			findViewById(R.id.phone_support_text).setVisibility(View.VISIBLE);
			
			return;
		}
		
		
		// Setting 24 holds the key shown to support
		QueryDao dao = SettingsDaoFactory.getInstance(this);
		// An empty object is created first so that a failed lookup still leaves something to read
		// below; the exception is only logged, not rethrown.
		SettingsObject appKeySettings = new SettingsObject();
		try {
			appKeySettings = (SettingsObject) dao.getById(24L);
		} catch (Exception e) {
			AppLog.error(e);
		}
		
		TextView textSetting = findViewById(R.id.phone_support_key); 
		textSetting.setText("Key:" + appKeySettings.StrValue);
		
		// Instructions
		if(progressDialog == null)
			progressDialog = new ProgressDialog(this);
		// Visibility is set again here, reversing the offline branch, because an earlier onResume
		// may have hidden the web view.
		findViewById(R.id.phone_support_webview_instruction).setVisibility(View.VISIBLE);
		findViewById(R.id.phone_support_text).setVisibility(View.GONE);
		final WebView webView = findViewById(R.id.phone_support_webview_instruction);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		webView.setWebViewClient(
		new WebViewClient() {
			
			@Override
			public void onLoadResource(WebView view, String url) {
				
				super.onLoadResource(view, url);
			}
			
			@Override
		    public void onPageFinished(WebView view, String url)
		    {		        
				super.onPageFinished(view, url);
		        // The dialog may never have been shown, for example when the start callback
		        // skipped it for a youtube.com address or a finishing activity, so it is dismissed
		        // only when showing.
		        if(progressDialog.isShowing()) {
		        	progressDialog.dismiss();
		        }
		    }
			
			 @Override
	        public void onPageStarted(WebView view, String url, Bitmap favicon) {
		       super.onPageStarted(view, url, favicon);
		        // A youtube.com address stops loading here and opens through an ACTION_VIEW
		        // intent, and no progress dialog is shown for it.
		        if(url != null && url.contains("youtube.com")) {		    
		        	view.stopLoading();
		        	// open the link outside the web view
		            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		            startActivity(myIntent);
		        } else {
		        	// code to show the progress bar;
		        	if(!WebAccessActivity.this.isFinishing())
		        		progressDialog.show();
		        }
	        }
			
			@Override
		    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		    {
				// The error description appears as a short toast; this callback does not touch the
				// progress dialog.
				Toast.makeText(WebAccessActivity.this, description, Toast.LENGTH_SHORT).show();
			}
		}
		);
		
		// Only the language code "vi" selects the Vietnamese page; every other locale loads the
		// English page.
		String currentLanguage = Locale.getDefault().getLanguage();
		
		//Let's allow Javascript...
		webView.getSettings().setJavaScriptEnabled(true);
		WebSettings webSettings = webView.getSettings();

		webView.setWebChromeClient(new WebChromeClient() {
	    });		
		webSettings.setDomStorageEnabled(true);
	    webSettings.setAppCacheEnabled(true);
	    // The app cache and web database paths both sit under the app's internal files directory.
	    String cacheDirPath = getApplicationContext().getFilesDir().getAbsolutePath() + "/cache";
	    webSettings.setAppCachePath(cacheDirPath);
	    webSettings.setDatabaseEnabled(true);
	    String databasePath = getApplicationContext().getFilesDir().getAbsolutePath() + "/databases";
	    webSettings.setDatabasePath(databasePath);
	    webSettings.setPluginState(WebSettings.PluginState.ON);
	    webSettings.setUseWideViewPort(true);
	    webSettings.setLoadWithOverviewMode(true);
		
		// Load web accesss
		if(currentLanguage.equals("vi"))
			webView.loadUrl("https://www.shop-vendor.example/vi-sale-management/");
		else
			webView.loadUrl("https://www.shop-vendor.example/en-sale-management/");
	}
	
}
