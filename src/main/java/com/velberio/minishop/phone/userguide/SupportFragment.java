/*
 * Shows a support screen with three panels (a guide web page, an FAQ web page and a bug-report
 * form), and each show method makes one panel visible and hides the other two. The buttons wired
 * in onCreateView switch panels, and onResume always returns to the FAQ panel. Both web panels
 * first check for a connected mobile or Wi-Fi network and show a text view instead when there is
 * none; otherwise they configure a WebView and load a URL chosen by whether the device language is
 * "vi". Both web views share the one ProgressDialog built in onAttach, which is shown when a page
 * starts and dismissed when it finishes. The bug-report form requires a matching numeric captcha
 * and an account picked in a dialog before passing the message and the app database path to
 * BugReporter.
 */
package com.velberio.minishop.phone.userguide;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.velberio.minishop.R;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;

import app.dialog2.AccountPickerDialog;
import app.dialog2.AlertMessageDialog;
import app.net2.BugReporter;
import app.util3.AppSettings;

import captcha.CaptchaGenerator;

import java.util.Locale;

public class SupportFragment extends PhoneBaseFragment {
    /**
     * Created once in onAttach and shared by both web clients; showInstruction and showQa only set
     * its style, so onAttach must have run before either is called.
     */
    ProgressDialog progressDialog;
    /**
     * Replaced on each entry to the bug-report panel and after each failed check, so the submit
     * listener always verifies against the image currently shown.
     */
    CaptchaGenerator captcha;

    public SupportFragment() {
    }

    /**
     * Rebuilds the guide panel on every call: visibility, download listener, web client and
     * settings are set again and the page is reloaded.
     */
    private void showInstruction() {
        rootView.findViewById(R.id.ln_instruction).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.ln_qa).setVisibility(View.GONE);
        rootView.findViewById(R.id.ln_report_bug).setVisibility(View.GONE);

        // When offline the method returns before any listener or web setting is installed; a later
        // call that finds a network does the full setup.
        if (!isNetworkAvailable()) {
            rootView.findViewById(R.id.phone_support_webview_instruction).setVisibility(View.GONE);
            rootView.findViewById(R.id.phone_support_text).setVisibility(View.VISIBLE);
            return;
        } else {
            rootView.findViewById(R.id.phone_support_webview_instruction).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.phone_support_text).setVisibility(View.GONE);
        }

        // Opens the guide PDF in an external viewer; only language "vi" picks the Vietnamese URL,
        // so a device set to "fr" gets the English one.
        rootView.findViewById(R.id.phone_support_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String lang = Locale.getDefault().getLanguage();
                if (lang.equals("vi"))
                    intent.setData(Uri.parse(AppSettings.guidePdfUrlVi));
                else
                    intent.setData(Uri.parse(AppSettings.guidePdfUrlEn));
                startActivity(intent);
            }
        });

        WebView webview = rootView.findViewById(R.id.phone_support_webview_instruction);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The isShowing check covers finishes whose start did not show the dialog, such as
                // a start that arrived while the activity was finishing.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // YouTube links are handed to an external app instead of the web view
                if (url != null && url.contains("youtube.com")) {
                    view.stopLoading();
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    phoneActivity.startActivity(i);
                } else if (!phoneActivity.isFinishing()) {
                    progressDialog.show();
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Errors are only reported as a short toast with the WebView's description; this
                // callback does not dismiss the progress dialog.
                Toast.makeText(phoneActivity, description, Toast.LENGTH_SHORT).show();
            }
        });

        String lang = Locale.getDefault().getLanguage();

        // JavaScript, DOM storage, app cache and database storage are enabled, with cache and
        // database files under the app's files directory; wide viewport with overview mode makes
        // the page fit the screen width when first shown.
        webview.getSettings().setJavaScriptEnabled(true);
        WebSettings settings = webview.getSettings();
        webview.setWebChromeClient(new WebChromeClient());
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(phoneActivity.getApplicationContext().getFilesDir().getAbsolutePath() + "/cache");
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(phoneActivity.getApplicationContext().getFilesDir().getAbsolutePath() + "/databases");
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Same language rule as the download button: "vi" loads guideUrl, every other language
        // loads guideUrlEn.
        if (lang.equals("vi"))
            webview.loadUrl(AppSettings.guideUrl);
        else
            webview.loadUrl(AppSettings.guideUrlEn);
    }

    /**
     * Same flow as showInstruction, but for the FAQ panel and the faqUrl pair and without a
     * download button; onResume calls it, so it is the default panel.
     */
    private void showQa() {
        rootView.findViewById(R.id.ln_instruction).setVisibility(View.GONE);
        rootView.findViewById(R.id.ln_qa).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.ln_report_bug).setVisibility(View.GONE);

        if (!isNetworkAvailable()) {
            rootView.findViewById(R.id.phone_support_webview_qa).setVisibility(View.GONE);
            rootView.findViewById(R.id.phone_support_qa_text).setVisibility(View.VISIBLE);
            return;
        } else {
            rootView.findViewById(R.id.phone_support_webview_qa).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.phone_support_qa_text).setVisibility(View.GONE);
        }

        WebView webview = rootView.findViewById(R.id.phone_support_webview_qa);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // YouTube links are handed to an external app instead of the web view
                if (url != null && url.contains("youtube.com")) {
                    view.stopLoading();
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    phoneActivity.startActivity(i);
                } else if (!phoneActivity.isFinishing()) {
                    progressDialog.show();
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(phoneActivity, description, Toast.LENGTH_SHORT).show();
            }
        });

        String lang = Locale.getDefault().getLanguage();

        webview.getSettings().setJavaScriptEnabled(true);
        WebSettings settings = webview.getSettings();
        webview.setWebChromeClient(new WebChromeClient());
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(phoneActivity.getApplicationContext().getFilesDir().getAbsolutePath() + "/cache");
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(phoneActivity.getApplicationContext().getFilesDir().getAbsolutePath() + "/databases");
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (lang.equals("vi"))
            webview.loadUrl(AppSettings.faqUrlVi);
        else
            webview.loadUrl(AppSettings.faqUrlEn);
    }

    /**
     * Each call creates a fresh captcha with length argument 4 and NUMBER type and draws it into
     * the image view, so reopening the panel discards the previous challenge.
     */
    private void showReportBug() {
        rootView.findViewById(R.id.ln_instruction).setVisibility(View.GONE);
        rootView.findViewById(R.id.ln_qa).setVisibility(View.GONE);
        rootView.findViewById(R.id.ln_report_bug).setVisibility(View.VISIBLE);

        captcha = new CaptchaGenerator(4, CaptchaGenerator.CaptchaType.NUMBER);
        Bitmap bitmap = captcha.createBitmap();
        ImageView captchaImageView = rootView.findViewById(R.id.fragment_setting_reportbug_imgCapcha);
        captchaImageView.setImageBitmap(bitmap);

        // The submit listener checks the message first and the captcha second, so an empty message
        // never consumes or regenerates the captcha.
        rootView.findViewById(R.id.fragment_setting_reportbug_btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText edtCaptcha = rootView.findViewById(R.id.fragment_setting_reportbug_edtCapchar);
                String textCaptcha = edtCaptcha.getText().toString().trim();
                String message = ((EditText) rootView.findViewById(R.id.fragment_setting_reportbug_edtMessage)).getText().toString().trim();
                // The message is trimmed first, so input of only spaces counts as empty and shows
                // the blank-message alert.
                if (message.equals("")) {
                    new AlertMessageDialog(phoneActivity, R.string.please_enter_note, R.string.message_cannot_be_blank).show();
                } else {
                    // On a match, the account dialog collects the sender; nothing is sent until an
                    // account is selected.
                    if (captcha.verify(textCaptcha)) {
                        AccountPickerDialog dlg = new AccountPickerDialog(phoneActivity);
                        dlg.setListener(new AccountPickerDialog.AccountListener() {
                            @Override
                            public void onAccountSelected(String account) {
                                // The message is read again when an account is picked, so edits
                                // made while the dialog is open are what gets sent.
                                String message = ((EditText) rootView.findViewById(R.id.fragment_setting_reportbug_edtMessage)).getText().toString().trim();
                                // The report carries the absolute path of the app's "minishop.db"
                                // database along with the chosen account and message.
                                BugReporter.sendBugReport(phoneActivity, account, message, phoneActivity.getDatabasePath("minishop.db").getAbsolutePath());
                            }
                        });
                        dlg.show();
                    } else {
                        // On a mismatch a new captcha and image replace the old ones, so a wrong
                        // guess cannot be retried against the same picture.
                        new AlertMessageDialog(phoneActivity, R.string.number_does_not_match_with_picture, R.string.number_does_not_match_with_picture).show();
                        captcha = new CaptchaGenerator(4, CaptchaGenerator.CaptchaType.NUMBER);
                        Bitmap bitmap = captcha.createBitmap();
                        ImageView captchaImageView = rootView.findViewById(R.id.fragment_setting_reportbug_imgCapcha);
                        captchaImageView.setImageBitmap(bitmap);
                    }
                }
            }
        });
    }

    /**
     * Returns true only if the mobile or the Wi-Fi NetworkInfo reports CONNECTED, with mobile
     * checked first; other network types, missing infos and any exception (for example a null
     * ConnectivityManager) give false.
     */
    private boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) phoneActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (null != ni) {
                if (ni.getState() == NetworkInfo.State.CONNECTED)
                    return true;
            }
            ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (null != ni) {
                if (ni.getState() == NetworkInfo.State.CONNECTED)
                    return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Built here so the shared dialog exists before onResume calls showQa.
        progressDialog = new ProgressDialog(phoneActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching to the container; each panel button re-runs its show method,
        // which rebuilds that panel from scratch.
        rootView = inflater.inflate(R.layout.fragment_support, container, false);
        rootView.findViewById(R.id.phone_support_toggle_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshMainScreen();
            }
        });

        rootView.findViewById(R.id.phone_support_qa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQa();
            }
        });

        rootView.findViewById(R.id.phone_support_instruction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInstruction();
            }
        });

        rootView.findViewById(R.id.phone_support_report_bug).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReportBug();
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets the screen to the FAQ panel, hiding the guide or a partly filled bug
        // report.
        showQa();
    }

    @Override
    protected String getScreenClass() {
        return "FragmentSupport";
    }
}
