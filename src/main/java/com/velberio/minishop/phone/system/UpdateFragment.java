/*
 * Runs the update screen, which shows the installed version label, a banner when a newer build
 * exists, a store button and a web page of release notes. onCreateView picks the notes page by
 * device language, hides the banner, starts a one-shot database read of the published version code
 * and wires the update button. The read's callback later shows the banner only when the published
 * code is greater than the installed one. onResume fills the version label, then loads the notes
 * into the WebView when mobile or Wi-Fi reports connected and shows the error view otherwise. The
 * progressDialog is created in onAttach, shown and dismissed by the WebView client, and dismissed
 * again in onPause.
 */
package com.velberio.minishop.phone.system;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.SettingsObject;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Locale;
import java.util.Objects;

import app.dao.QueryDao;
import app.dao.factory.SettingsDaoFactory;
import app.util3.AppLog;
import app.util3.AppSettings;

public class UpdateFragment extends PhoneBaseFragment {
    /**
     * Set in onCreateView from the default locale and read by loadReleaseNotes from onResume, so
     * it is set before any load.
     */
    String releaseNotesUrl;
    /**
     * One spinner dialog shared by every release-notes page load, dismissed when a page finishes
     * or the fragment pauses.
     */
    ProgressDialog progressDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        progressDialog = new ProgressDialog(phoneActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_update, container,
            false);

        // The toggle-menu control only calls refreshMainScreen from the base fragment.
        rootView.findViewById(R.id.phone_update_toggle_menu)
            .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshMainScreen();
                }
            });
        // Vietnamese devices get the Vietnamese notes page, and every other language gets the
        // English one.
        if (Locale.getDefault().getLanguage().equals("vi"))
            releaseNotesUrl = "https://vendor-site.example/release-notes/";
        else
            // en
            releaseNotesUrl = "https://vendor-site.example/en/release-notes-en/";

        // The banner starts hidden, and only checkForUpdate's callback can show it.
        hideUpdateBanner();
        checkForUpdate();
        setupUpdateButton();
        return rootView;
    }

    /**
     * Reads the published version code once from AppSettings.versionPath in the realtime database
     * and compares it with the installed code.
     */
    private void checkForUpdate() {
        DatabaseReference dbRef = FirebaseDatabase.getInstance()
            .getReference();

        dbRef.child(AppSettings.versionPath)
            .addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // Example: a published value of 42 against an installed 40 shows the banner,
                    // while 40 or lower hides it. A missing value (null) or a failed local lookup
                    // (-1) leaves the banner as it is.
                    Integer version = dataSnapshot.getValue(Integer.class);
                    int versionCode = getVersionCode();
                    if (version != null && versionCode != -1) {
                        if (version > versionCode) showUpdateBanner();
                        else hideUpdateBanner();
                    }
                }

                // A cancelled read is ignored, so the banner stays hidden.
                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                }
            });
    }

    /**
     * Returns the installed versionCode from the package manager. It returns -1 when the context
     * is missing, no package manager is returned or the lookup throws, and checkForUpdate treats
     * -1 as unknown.
     */
    private int getVersionCode() {
        int versionCode = -1;
        try {
            Context context = MyApp.getContext();
            // A missing app context throws NullPointerException here, which the catch below turns
            // into the -1 result.
            Objects.requireNonNull(context);
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                PackageInfo packageInfo = packageManager
                    .getPackageInfo(getContext().getPackageName(), 0);
                versionCode = packageInfo.versionCode;
            }
        } catch (Exception e) {
            AppLog.error(e);
        }

        return versionCode;
    }

    private void hideUpdateBanner() {
        rootView.findViewById(R.id.fragment_update_newUpdateIsAvailable)
            .setVisibility(View.GONE);
    }

    private void setupUpdateButton() {
        rootView.findViewById(R.id.fragment_update_btnUpdate)
            .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openStore();
                }
            });
    }

    /**
     * Returns true only when the mobile or Wi-Fi network info is in CONNECTED state. Other network
     * types, a missing info object or an exception all give false.
     */
    private boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) phoneActivity
                .getSystemService(Context.CONNECTIVITY_SERVICE);

            // Mobile is checked first, and Wi-Fi is only consulted when mobile is absent or not
            // connected.
            NetworkInfo info = connectivity
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (info != null)
                if (info.getState() == NetworkInfo.State.CONNECTED)
                    return true;
            info = connectivity
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info != null)
                if (info.getState() == NetworkInfo.State.CONNECTED)
                    return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return false;
    }

    /**
     * Configures the WebView on each call, including the client that drives the shared progress
     * dialog, then loads releaseNotesUrl. It is called from onResume, so the page reloads every
     * time the screen resumes with a network.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadReleaseNotes() {
        WebView wvContent = rootView.findViewById(R.id.fragment_update_wvContent);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        wvContent.setWebViewClient(new WebViewClient() {
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Guarded because onPageStarted skips showing the dialog for youtube.com links and
                // for a finishing activity.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Links to youtube.com stop loading inside the notes view and are handed to an
                // external viewer through ACTION_VIEW.
                if (url != null && url.contains("youtube.com")) {
                    view.stopLoading();
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                    phoneActivity.startActivity(intent);
                } else if (!phoneActivity.isFinishing()) {
                    progressDialog.show();
                }
            }

            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Any load error appears as a short toast with the WebView's description. The
                // dialog is not dismissed here.
                Toast.makeText(phoneActivity, description, Toast.LENGTH_SHORT)
                    .show();
            }
        });
        // JavaScript, DOM storage, an app cache under files/cache and the web database are all
        // enabled for the notes page.
        wvContent.getSettings().setJavaScriptEnabled(true);
        WebSettings mWebSettings = wvContent.getSettings();

        wvContent.setWebChromeClient(new WebChromeClient());
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setAppCachePath(
            phoneActivity.getApplicationContext().getFilesDir().getAbsolutePath() + "/cache");
        mWebSettings.setDatabaseEnabled(true);
        // A wide viewport together with overview mode fits the page width to the screen.
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        wvContent.loadUrl(releaseNotesUrl);
    }

    /**
     * Opens this app's store listing through a market: URI. When no app handles that scheme, the
     * ActivityNotFoundException branch opens the web listing with the same package id.
     */
    private void openStore() {
        final String appPackageName = phoneActivity
            .getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                .parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id="
                    + appPackageName)));
        }
    }

    private void showUpdateBanner() {
        rootView.findViewById(R.id.fragment_update_newUpdateIsAvailable)
            .setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause removes a spinner left over from an unfinished page load.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    protected String getScreenClass() {
        return "FragmentUpdate";
    }

    @Override
    public void onResume() {
        super.onResume();

        QueryDao dao = SettingsDaoFactory.getSettingsDao(phoneActivity);
        try {
            // The installed version name comes from the activity's own package.
            @SuppressLint("QueryPermissionsNeeded") PackageInfo packageInfo = phoneActivity.getPackageManager()
                .getPackageInfo(phoneActivity.getPackageName(), 0);
            // Reads the settings row with id 1. Its StrValue is appended after the installed
            // version name, e.g. "Current version: 4.20.25/abc". Any exception here is logged and leaves
            // the label as it was.
            SettingsObject sto = (SettingsObject) dao
                .getById(1L);
            ((TextView) rootView
                .findViewById(R.id.fragment_update_tvVersion))
                .setText(getText(R.string.current_version) + ": " + packageInfo.versionName + "/" + sto.StrValue);
        } catch (Exception e) {
            // A failure here only logs, so the network check below still runs.
            AppLog.error(e);
        }

        // The error view and the main content swap visibility, and release notes load only on the
        // connected branch.
        if (isNetworkAvailable()) {
            rootView.findViewById(R.id.fragment_update_error).setVisibility(View.GONE);
            rootView.findViewById(R.id.fragment_update_mainContent).setVisibility(View.VISIBLE);
            loadReleaseNotes();
        } else {
            rootView.findViewById(R.id.fragment_update_error).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.fragment_update_mainContent).setVisibility(View.GONE);
        }
    }

}
