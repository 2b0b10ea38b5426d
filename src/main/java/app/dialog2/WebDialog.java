/*
 * Opens a URL in a full-screen dialog holding a WebView, a progress bar and an error message, and
 * each show method makes exactly one of them visible. show creates the dialog and sets its content
 * view first, because showLoading, showContent and showError look up those views in it. It then
 * shows the error when there is no network, or starts loading otherwise. The WebViewClient set in
 * loadContent switches to the progress bar when a page starts and to the content when it finishes,
 * and hands URLs containing youtube.com to another app through an ACTION_VIEW intent.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.velberio.minishop.R;

import java.util.Locale;

import app.net2.NetworkUtils;

/*
 *  Dialog for loading web pages
 */
public class WebDialog {
    Context context;
    Dialog dialog;
    String url;

    public WebDialog(Context ctx, String url) {
        this.context = ctx;
        this.url = url;
    }

    private void loadContent() {
        WebView webView = dialog.findViewById(R.id.dialog_webview_content);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                showContent();

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // URLs containing youtube.com are not loaded in the dialog; loading stops and the
                // URL goes to whatever app handles ACTION_VIEW.
                if (url != null && url.contains("youtube.com")) {
                    view.stopLoading();
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url)));
                } else {
                    showLoading();
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Load errors only raise a toast with the description; the visible view stays as
                // it is.
                Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
            }

        });
        Locale.getDefault().getLanguage();
        webView.getSettings()
                .setJavaScriptEnabled(true);
        WebSettings settings = webView.getSettings();
        webView.setWebChromeClient(new WebChromeClient());
        // DOM storage and an app cache under the app's files directory, in a cache folder, are
        // enabled alongside JavaScript.
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(context.getApplicationContext().getFilesDir().getAbsolutePath() + "/cache");
        // A wide viewport with overview mode lays the page out at its own width and zooms out to
        // fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.loadUrl(url);
    }

    private void showContent() {
        // Hide progress bar & show content
        dialog.findViewById(R.id.dialog_webview_progressBar).setVisibility(View.GONE);
        dialog.findViewById(R.id.dialog_webview_content).setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.dialog_webview_errorMsg).setVisibility(View.GONE);
    }

    private void showError() {
        dialog.findViewById(R.id.dialog_webview_progressBar).setVisibility(View.GONE);
        dialog.findViewById(R.id.dialog_webview_content).setVisibility(View.GONE);
        dialog.findViewById(R.id.dialog_webview_errorMsg).setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        // Hide content & show progress bar
        dialog.findViewById(R.id.dialog_webview_progressBar).setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.dialog_webview_content).setVisibility(View.GONE);
        dialog.findViewById(R.id.dialog_webview_errorMsg).setVisibility(View.GONE);
    }

    public void show() {
        dialog = new Dialog(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        // Cancelable, so the back key closes the dialog.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_webview);
        showLoading();
        // When offline, no page is requested and the error message replaces the progress bar.
        if (!NetworkUtils.isConnected(context)) {
            this.showError();
        } else {
            loadContent();
        }
        dialog.show();
    }
}
