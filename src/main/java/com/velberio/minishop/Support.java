/*
 * Shows a remote web page in a WebView when a mobile or Wi-Fi connection is up, and a plain text
 * view otherwise. The check and the whole WebView setup run again in every onPostResume, which
 * then reloads the page. The single ProgressDialog made in onCreate is shown when a page starts
 * loading and dismissed when it finishes.
 */
package com.velberio.minishop;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.util.Locale;

public class Support extends BaseMinishopActivity {

	ProgressDialog progressDialog2;
	
	/**
	 * Queries the mobile and Wi-Fi networks separately and returns true if either is CONNECTED. If
	 * neither is connected, or the lookup throws, the result stays false.
	 */
	private boolean isNetworkAvailable() {
	    boolean result = false;
	    try
	    {
		    ConnectivityManager connectivityManager = 
		          (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo activeNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		    if(activeNetworkInfo != null && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED)  result =  true;
		    activeNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		    if(activeNetworkInfo != null && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED)  result =  true;
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
	    return result;
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_support);
		// Created once and reused by the page callbacks on every resume.
		progressDialog2 = new ProgressDialog(this);
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		if(!isNetworkAvailable()){
			// When offline, the web view is hidden, the text view is shown instead and no page is
			// loaded.
			View v = findViewById(R.id.support_main);
    		v.setVisibility(View.GONE);
    		View tv = findViewById(R.id.support_text);
			tv.setVisibility(View.VISIBLE);
			return;
		}
		
		View v = findViewById(R.id.support_main);
		v.setVisibility(View.VISIBLE);
		
		View tv = findViewById(R.id.support_text);
		tv.setVisibility(View.GONE);
		
		// support_main is the same view shown or hidden above, used here as the WebView.
		WebView webView = findViewById(R.id.support_main);
		
        progressDialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		webView.setWebViewClient(new WebViewClient() {
			
			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
			}
			
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Dismisses only a dialog that is on screen, as the video branch in onPageStarted
                // never shows it.
                if(progressDialog2.isShowing()){
                	progressDialog2.dismiss();
                }
                
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            	super.onPageStarted(view, url, favicon);
            	
            	// Videos are opened outside the web view
            	if(url != null && url.contains("youtube.com")){
            		view.stopLoading();
            		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
            	}else{
	            	// The dialog is not shown once the activity is finishing, because its window
	            	// is going away.
	            	if(!Support.this.isFinishing()){
	            		progressDialog2.show();
	            	}
            	}
            }
            
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {

				
				// Each load error is reported only as a toast carrying the WebView's own
				// description.
				Toast.makeText(Support.this, description, Toast.LENGTH_SHORT).show();
			}
            
            
        });
		// The two-letter default language code picks the page below.
		String language = Locale.getDefault().getLanguage();
        
        webView.getSettings().setJavaScriptEnabled(true);

        WebSettings webSettings = webView.getSettings();
        webView.setWebChromeClient(new WebChromeClient()
        {
        });

        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCachePath(getApplicationContext().getFilesDir().getAbsolutePath() + "/cache");
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(getApplicationContext().getFilesDir().getAbsolutePath() + "/databases");

    	webSettings.setPluginState(WebSettings.PluginState.ON);
        
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

		// Only the language code "vi" selects the Vietnamese page; every other locale gets the
		// English one.
		if(language.equals("vi"))
			webView.loadUrl("http://www.shop-vendor.example/vi-sale-management/");
		else
			webView.loadUrl("http://www.shop-vendor.example/en-sale-management/");
	}
}
