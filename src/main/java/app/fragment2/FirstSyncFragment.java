/*
 * Offers two ways to begin: registering a new store, which starts a sync, and linking a device by
 * scanning a barcode. On the register path, records are counted first; above the threshold a
 * notice dialog appears and the sync starts only when it closes. Otherwise the sync starts at
 * once. The link path launches BarcodeCaptureActivity from the host activity with request code
 * 9007.
 */
package app.fragment2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velberio.minishop.R;
import com.velberio.minishop.new_barcode.BarcodeCaptureActivity;

import app.db.DatabaseHelper;
import app.dialog2.AlertMessageDialog;
import app.dialog2.DialogCallbacks;

import app.util3.AppLog;

public class FirstSyncFragment extends BaseFragment {

	private void showFirstSyncDialog() {
		AlertMessageDialog dialog = new AlertMessageDialog(activity, R.string.first_time_sync, R.string.first_time_sync_message);
		dialog.setListener(new AlertMessageDialog.DialogCallback() {
			@Override
			public void onClose() {
				activity.startSyncIfPermitted();
			}

			@Override
			public void onDismiss() {
				DialogCallbacks.attach(this);
			}
		});
		dialog.show();
	}


	private void bindButtons() {
		rootView.findViewById(R.id.btn_register_new_store).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// above this count, show the first-sync notice before continuing
				if (DatabaseHelper.countRecords(activity) > 1000L) {
					showFirstSyncDialog();
				} else {
					activity.startSyncIfPermitted();
				}
			}
		});
		rootView.findViewById(R.id.btn_link_device).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(activity, BarcodeCaptureActivity.class);
					// The extras ask the scanner for autofocus and no flash.
					intent.putExtra("AutoFocus", true);
					intent.putExtra("UseFlash", false);

					// The activity starts this request, not the fragment, so the result arrives in
					// the activity's onActivityResult, not in the override below.
					getActivity().startActivityForResult(intent, 9007);
				} catch (Exception ex) {
					AppLog.error(ex);
				}
			}
		});
	}


	public static FirstSyncFragment newInstance() {
		return new FirstSyncFragment();
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_first_sync, null);
		bindButtons();
		return rootView;
	}

}
