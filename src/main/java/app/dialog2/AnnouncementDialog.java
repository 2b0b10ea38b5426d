/*
 * Shows a bottom-anchored popup that pages through announcements read once from the Firebase
 * Realtime Database "announcements" node. show() builds and displays the dialog first, then
 * loadAnnouncements() fills the list that the pager adapter was given. A checkbox writes a
 * timestamp to PreferenceStore, and later loads keep only announcements newer than that value. The
 * dialog closes itself when the read fails or nothing passes the filter.
 */
package app.dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.velberio.minishop.R;
import com.velberio.minishop.adapter.AnnouncePagerAdapter;
import com.velberio.minishop.firebase.model.Announce;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Date;

import me.relex.circleindicator.CircleIndicator;

import app.license.LicenseType;
import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.AppUtils;
import app.util3.PreferenceStore;

public class AnnouncementDialog {

	Activity activity;

	View view;
	AlertDialog.Builder builder;
	AlertDialog dialog;
	private ViewPager viewPager;
	private AnnouncePagerAdapter adapter;

	/**
	 * The same list object is passed to AnnouncePagerAdapter and then refilled in place, followed
	 * by notifyDataSetChanged, so it is never reassigned.
	 */
	private ArrayList<Announce> announcements = new ArrayList<>();

	public AnnouncementDialog(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Must run after show() has set view and dialog, since it looks up views in view and the
	 * Firebase callbacks call dialog.dismiss().
	 */
	private void loadAnnouncements() {
		viewPager = view.findViewById(R.id.viewPager);
		adapter = new AnnouncePagerAdapter(activity, announcements);
		viewPager.setAdapter(adapter);

		announcements.clear();
		AppUtils.showProgress(activity);

		FirebaseDatabase.getInstance().getReference().child("announcements")
				.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onCancelled(@NonNull DatabaseError error) {
						AppUtils.dismissProgress();
						AppLog.error(error.getMessage());
						dialog.dismiss();
					}

					@Override
					public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
						AppUtils.dismissProgress();
						if (dataSnapshot.getValue() != null) {
							for (DataSnapshot dsp : dataSnapshot.getChildren()) {
								if (dsp.getValue() != null) {
									// Example: with the stored timestamp at 0 and a FREE initial
									// licence, every announcement with targetFreeUser set and a
									// positive timestamp is kept; after the box is ticked, only
									// ones later than that moment pass.
									Announce announce = dsp.getValue(Announce.class);
									// keep announcements aimed at the current licence type and newer than the stored timestamp
									if ((announce.targetFreeUser && AppSettings.initialLicenseType == LicenseType.FREE
											|| announce.targetPremiumUser && AppSettings.initialLicenseType == LicenseType.PREMIUM)
											&& announce.timestamp > PreferenceStore.getInstance().getAnnouncementTimestamp(activity)) {
										announcements.add(announce);
									}
								}
							}

							if(announcements.size() > 0) {
								((CircleIndicator) view.findViewById(R.id.indicator)).setViewPager(viewPager);
								adapter.notifyDataSetChanged();
							}
							else {
								dialog.dismiss();
							}
						}
						else {
							dialog.dismiss();
						}
					}
				});

	}

	public void show() {
		if (activity != null && !activity.isFinishing()) {
			try {

				builder = new AlertDialog.Builder(activity);

				view = activity.getLayoutInflater().inflate(R.layout.dialog_announcement, null);
				builder.setView(view);

				dialog = builder.create();

				// Sizes the window to 80% of the activity's decor view in each dimension, e.g. a
				// 1080 x 1920 decor view gives 864 x 1536.
				int width = (int)(activity.getWindow().getDecorView().getWidth() * 0.80);
				int height = (int)(activity.getWindow().getDecorView().getHeight() * 0.80);


				dialog = builder.create();

				dialog.getWindow().setLayout(width, height);


				dialog.setCanceledOnTouchOutside(true);
				dialog.setCancelable(true);

				// Attributes are edited before show(): gravity pins the window to the bottom edge,
				// and clearing FLAG_DIM_BEHIND leaves the activity undimmed behind it.
				WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

				wmlp.gravity = Gravity.BOTTOM;
				wmlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;

				dialog.show();

				dialog.getButton(AlertDialog.BUTTON_POSITIVE).setVisibility(View.GONE);
				dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setVisibility(View.GONE);

				loadAnnouncements();

				CheckBox chb = view.findViewById(R.id.chb);
				chb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							// Ticking stores the current epoch milliseconds so later loads skip
							// announcements at or before this moment; unticking stores 0 so
							// targeted announcements with a positive timestamp show again.
							PreferenceStore.getInstance().setAnnouncementTimestamp(activity, new Date().getTime());
						} else {
							PreferenceStore.getInstance().setAnnouncementTimestamp(activity, 0L);
						}
					}
				});

			} catch (Exception e) {
				AppLog.error(e);
			}
		}
	}
}
