/*
 * Static helpers for the sync screens: checking a verification code against this device and a time
 * limit, building a readable device name, saving the sync token in private shared preferences,
 * hiding the keyboard, formatting byte counts, testing connectivity and showing one shared
 * progress dialog. The dialog is held in the static field loading, which showLoading and
 * hideLoading share across all callers, so at most one is tracked at a time.
 */
package com.velberio.minishop.wscore.domain;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import resources.StringResources;

import java.util.Calendar;
import java.util.TimeZone;

public class Util {
	public static final String SYNC_TOKEN_KEY = "com.velberio.minishop.SYNC_TOKEN";
	public static final String MINISHOP_KEY = "com.velberio.minishop";
	/**
	 * Static, so it outlives the calling activity; hideLoading always sets it back to null.
	 */
	private static ProgressDialog loading;

	// Upper-cases the first letter of each whitespace-separated word
	private static String capitalize(String s) {
		if (TextUtils.isEmpty(s)) {
			return s;
		}
		char[] arr = s.toCharArray();

		// the next letter found starts a word
		boolean capitalizeNext = true;

		StringBuilder phrase = new StringBuilder();
		for (char c : arr) {
			// Non-letters do not end a word: "3g phone" becomes "3G Phone", since '3' leaves
			// capitalizeNext true and 'g' is then upper-cased.
			if (capitalizeNext && Character.isLetter(c)) {
				phrase.append(Character.toUpperCase(c));
				capitalizeNext = false;
				continue;
			} else if (Character.isWhitespace(c)) {
				capitalizeNext = true;
			}
			phrase.append(c);
		}

		return phrase.toString();
	}

	public static boolean compareCode(Context context, int sentCode, Code lastCode) {
		// A missing record or code 0 counts as no code; each failure shows a long toast and
		// returns false.
		if (lastCode == null || lastCode.code == 0) {
			Toast.makeText(context, StringResources.code_not_found, Toast.LENGTH_LONG).show();
			return false;
		}

		//must be the code of this device
		if (sentCode != lastCode.code || !Build.SERIAL.equals(lastCode.deviceid)) {
			Toast.makeText(context, StringResources.code_mismatch, Toast.LENGTH_LONG).show();
			return false;
		}

		//if the time is expired
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		// Age is now minus timestamp in milliseconds; the GMT zone does not change
		// getTimeInMillis, which is epoch time. A code 7,200,001 ms old fails, one exactly
		// 7,200,000 ms old passes.
		if ((calendar.getTimeInMillis() - lastCode.timestamp) > BackendConfig.CODE_TIMEOUT) {
			Toast.makeText(context, StringResources.code_expired, Toast.LENGTH_LONG).show();
			return false;
		}

		return true;
	}

	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// Manufacturer "abc" with model "abc z1" gives "Abc Z1"; with model "z1" it gives "Abc
		// z1", since the model is not capitalized in that branch.
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + " " + model;
		}
	}

	public static String getSyncToken(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				MINISHOP_KEY, Context.MODE_PRIVATE);

		// Returns an empty string when no token has been saved.
		return sharedPreferences.getString(SYNC_TOKEN_KEY, "");
	}

	public static void hideKeyboard(Context context, View inputToReceiveEvents){
		try {
			InputMethodManager inputManager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(inputToReceiveEvents
					.getWindowToken(), 0);
		} catch (Exception e) {
			e.getMessage();
		}
	}

	public static void hideLoading() {
		try {
			if (loading != null && loading.isShowing()) {
				loading.dismiss();
			}

			loading = null;
		} catch (Exception e) {
			e.getMessage();
		}
	}

	public static String humanReadableByteCount(long bytes, boolean si) {
		// Example: 1536 bytes, si false gives unit 1024, exp 1, prefix "Ki", 1.5 → "1.5 KiB"; 1500
		// with si true gives "1.5 kB". The decimal separator follows the default locale.
		int unit = si ? 1000 : 1024;
		if (bytes < unit) return bytes + " B";
		int exp = (int) (Math.log(bytes) / Math.log(unit));
		String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp-1) + (si ? "" : "i");
		return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
	}

	public static boolean isOnlineWithoutToastMessage(Context context) {
		if (context == null) {
			return false;
		}

		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
			return true;
		}

		return false;
	}

	public static void setSyncToken(Context context, String token) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				MINISHOP_KEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(SYNC_TOKEN_KEY, token);
		editor.apply();
	}

	public static void setTextViewTypeface(TextView tv, Typeface typeface) {
		tv.setTypeface(typeface);
	}

	public static void showLoading(Activity activity) {
		// When offline no dialog is shown and any current one is dismissed.
		if (!isOnlineWithoutToastMessage(activity)) {
			hideLoading();
			return;
		}

		// A new dialog replaces the reference only when none is showing, so repeated calls do not
		// stack dialogs.
		if (loading == null || !loading.isShowing()) {
			try {
				loading = new ProgressDialog(activity);
				loading.show();
			} catch (Exception e) {
				e.getMessage();
			}
		}
	}
}
