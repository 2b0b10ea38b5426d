/*
 * Lets the user pick the CSV delimiter (tab or comma) and character encoding. show() builds a
 * plain Dialog, preselects both spinners from the current AppSettings values, and on OK writes the
 * choice to AppSettings and to the settings store under CSV_DELIMITER and CSV_ENCODING before
 * notifying the listener. initSpinners looks views up in the dialog, so it must run after
 * setContentView.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Spinner;

import com.velberio.minishop.R;
import com.velberio.minishop.phone.commons.thirdparty.AnalyticsTracker;

import app.dao.SettingsDao;
import app.dao.factory.SettingsDaoFactory;
import app.util3.AppLog;
import app.util3.AppSettings;

public class CsvSettingsDialog {

	public interface SettingsListener {
		void onSettingsChanged(String delimiter, String encoding);
	}

	Activity activity;
	private SettingsListener listener;
	Dialog dialog;
	Spinner delimiterSpinner;
	Spinner encodingSpinner;

	public CsvSettingsDialog(Activity context) {
		this.activity = context;
	}

	/**
	 * Only the first three entries of the encoding array are checked; if the stored encoding
	 * matches none of them, no selection is applied and the spinner shows its default. Each
	 * selection is posted with a 100 ms delay instead of being set directly.
	 */
	private void initSpinners() {
		encodingSpinner = dialog.findViewById(R.id.dialog_csv_setting_spinnerEncoding);

		if (AppSettings.csvEncoding.equals(activity.getResources().getStringArray(R.array.character_coders)[0])) {
			encodingSpinner.postDelayed(new Runnable() {
				@Override
				public void run() {
					encodingSpinner.setSelection(0);
				}
			}, 100);
		}
		else if (AppSettings.csvEncoding.equals(activity.getResources().getStringArray(R.array.character_coders)[1])) {
			encodingSpinner.postDelayed(new Runnable() {
				@Override
				public void run() {
					encodingSpinner.setSelection(1);
				}
			}, 100);
		}
		else if (AppSettings.csvEncoding.equals(activity.getResources().getStringArray(R.array.character_coders)[2])) {
			encodingSpinner.postDelayed(new Runnable() {
				@Override
				public void run() {
					encodingSpinner.setSelection(2);
				}
			}, 100);
		}

		delimiterSpinner = dialog.findViewById(R.id.dialog_csv_setting_spinnerDelimiter);
		// Spinner position 0 stands for tab and 1 for comma; this must match the mapping in the OK
		// handler.
		if (AppSettings.csvDelimiter.equals("\t")) {
			delimiterSpinner.postDelayed(new Runnable() {
				@Override
				public void run() {
					delimiterSpinner.setSelection(0);
				}
			}, 100);
		}
		else if (AppSettings.csvDelimiter.equals(",")) {
			delimiterSpinner.postDelayed(new Runnable() {
				@Override
				public void run() {
					delimiterSpinner.setSelection(1);
				}
			}, 100);
		}
	}

	public void setListener(SettingsListener l) {
		this.listener = l;
	}

	public void show() {
		AnalyticsTracker.logScreen(getClass().getName());
		dialog = new Dialog(activity);
		dialog.setContentView(R.layout.dialog_csv_settings);
		initSpinners();

		dialog.setTitle(R.string.setting_for_csv_parser);

		dialog.findViewById(R.id.dialog_csv_setting_ok).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The encoding is the selected spinner item itself, so the spinner entries must be
				// strings.
				String encoding = (String) encodingSpinner.getSelectedItem();
				String delimiter;
				// Any position other than 0 is saved as a comma.
				if (delimiterSpinner.getSelectedItemPosition() == 0) {
					delimiter = "\t";
				}
				else {
					delimiter = ",";
				}

				AppSettings.csvDelimiter = delimiter;
				AppSettings.csvEncoding = encoding;
				SettingsDao dao = SettingsDaoFactory.getSettingsDao(activity);
				dao.UpdateValue("CSV_DELIMITER", delimiter);
				dao.UpdateValue("CSV_ENCODING", encoding);

				if (listener != null) {
					// A listener exception is logged and does not stop the dialog from being
					// dismissed.
					try {
						listener.onSettingsChanged(delimiter, encoding);
					}
					catch (Exception ex) {
						AppLog.error(ex);
					}
				}
				dialog.dismiss();
			}
		});

		dialog.findViewById(R.id.dialog_csv_setting_cancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

		Rect displayRectangle = new Rect();
		Window window = activity.getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

		LayoutParams attributes = dialog.getWindow().getAttributes();
		// Clears the dimming of the activity behind the dialog.
		attributes.flags = attributes.flags & (~LayoutParams.FLAG_DIM_BEHIND);
		attributes.gravity = Gravity.CENTER;

		dialog.show();

		// The width is set after show() so the dialog spans the screen width while its height
		// wraps its content.
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

}
