/*
 * Drives the phone main screen's startup checks and reports each outcome to PhoneMainView.
 * startChecks fires two one-shot Firebase Realtime Database reads. The update read compares a
 * remote version number with a fixed constant; when the remote number is higher, it stores it in
 * AppSettings.lastSyncTime and sets AppSettings.syncing, then loads the matching release notes if
 * a 24-hour throttle, kept as a PreferenceStore timestamp, has passed. The minimum-version read
 * stores the remote value and sets AppSettings.trialMode. License checks go either through
 * CheckLicenseCommand via dispatch or through CheckLicenseTask, and checkLaunchDate may enqueue a
 * database upload based on the last upload time.
 */
package app.presenter2;

import androidx.annotation.NonNull;

import app.base.BasePresenter;
import app.base.ErrorResponse;
import app.chat.Callback;
import app.chat.DbSyncTimestamps;
import app.dao.factory.SettingsDaoFactory;
import app.license.LicenseRepository;
import app.license2.CheckLicenseCommand;
import app.sync.SyncServiceManager;
import app.sync.ui.AppMode;
import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.PreferenceStore;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.dto.releasenotes.NoteItem;
import com.velberio.minishop.dto.releasenotes.Version;
import com.velberio.minishop.phone.commons.WeakRefPresenter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PhoneMainPresenter extends WeakRefPresenter<PhoneMainView> {

    /**
     * Built once per presenter instance from whichever app mode is current at construction.
     */
    private LicenseRepository repo = new LicenseRepository(AppMode.INSTANCE.getCurrent());

    public PhoneMainPresenter(PhoneMainView view) {
        super(view);
    }

    /**
     * Reads the node at AppSettings.versionPath once. Only an integer larger than 1813001043 leads
     * on to the release-notes flow; a smaller or equal value clears syncing, and a missing node
     * changes nothing.
     */
    private void checkUpdate() {
        try {
            AppLog.debug("=== PhoneMainPresenter:checkUpdate:" + "1");
            FirebaseDatabase firebase = FirebaseDatabase.getInstance();
            DatabaseReference myRef = firebase.getReference();
            AppLog.debug("=== PhoneMainPresenter:checkUpdate:" + "11");
            myRef.child(AppSettings.versionPath).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    try {
                        AppLog.debug("=== PhoneMainPresenter:checkUpdate:" + "2");
                        if (dataSnapshot.getValue() != null) {
                            AppLog.debug("=== PhoneMainPresenter:checkUpdate:" + "3");
                            // Unboxing through Integer.class means a non-numeric value throws
                            // here, and the outer catch only logs it, leaving syncing as it was.
                            int remoteVer = dataSnapshot.getValue(Integer.class);
                            AppLog.debug("=== PhoneMainPresenter:checkUpdate:" + "4 remote version: " + remoteVer + " " + "BuildVersion:" + 1813001043);
                            if (remoteVer > 1813001043) {
                                try {
                                    // This must be stored before showUpdateAppDialogWhenNeeded
                                    // runs, because showUpdateNewVersion builds the release-notes
                                    // path from it; a remote value of 1813001050 gives the path
                                    // release_notes_v1/1813001050.
                                    AppSettings.lastSyncTime = remoteVer;
                                    AppSettings.syncing = true;
                                    AppLog.debug("=== PhoneMainPresenter:checkUpdate:" + "5");
                                    showUpdateAppDialogWhenNeeded();
                                } catch (Exception e) {

                                    // Clearing syncing here keeps later calls to
                                    // showUpdateAppDialogWhenNeeded from starting the
                                    // release-notes load.
                                    AppLog.error("CHECK_VERSION", e.getMessage());
                                    AppSettings.syncing = false;
                                }
                            } else {
                                AppSettings.syncing = false;
                            }
                        }
                    } catch (Exception e) {
                        AppLog.error(e);
                    }

                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    // Cancellation only logs, leaving syncing and lastSyncTime untouched.
                    AppLog.debug("PhoneMainPresenter:checkUpdate:onCancelled:" + databaseError.getDetails());
                }
            });
        } catch (Exception e) {
            AppLog.error(e);
        }
    }

    private void checkVersionSupport() {

        try {
            AppLog.debug("PhoneMainPresenter::checkVersionSupport");
            FirebaseDatabase firebase = FirebaseDatabase.getInstance();
            DatabaseReference myRef = firebase.getReference();
            AppLog.debug("PhoneMainPresenter::checkVersionSupport:1");
            myRef.child(AppSettings.minVersionPath).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    try {
                        AppLog.debug("PhoneMainPresenter::checkVersionSupport:" + "1");
                        if (dataSnapshot.getValue() != null) {
                            try {
                                AppLog.debug("PhoneMainPresenter::checkVersionSupport:" + "2");
                                int remoteVer = dataSnapshot.getValue(Integer.class);
                                AppLog.debug("PhoneMainPresenter::checkVersionSupport::3::" + remoteVer);
                                // The value is saved as MIN_VERSION before the comparison, so it
                                // is stored whether or not the app is judged too old.
                                SettingsDaoFactory.getInstance(MyApp.getContext()).UpdateValue("MIN_VERSION", remoteVer);
                                // A minimum version above the constant turns trialMode on and
                                // tells the view the version is too old; an equal or lower value
                                // turns it off.
                                if (remoteVer > 1813001043) {
                                    AppSettings.trialMode = true;
                                    AppLog.debug("PhoneMainPresenter::checkVersionSupport::4");
                                    getView().onVersionTooOld();
                                } else {
                                    AppSettings.trialMode = false;
                                }
                            } catch (Exception e) {
                                // Any failure in parsing, storing or notifying lands here and
                                // leaves trialMode as it was.
                                AppLog.error("CHECK_MIN_VERSION", e.getMessage());
                            }
                        } else {
                            // An absent node counts as supported.
                            AppSettings.trialMode = false;
                        }
                    } catch (Exception e) {
                        AppLog.error(e);
                    }

                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    AppLog.debug("PhoneMainPresenter:checkVersionSupport:onCancelled:" + databaseError.getDetails());
                }
            });
        } catch (Exception e) {
            AppLog.error(e);
        }
    }

    private void showUpdateNewVersion() {
        try {


            AppLog.debug(">>>PhoneMainPresenter:processToShowUpdateNewVersion:0");
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            DatabaseReference db = database.getReference();
            // The key comes from lastSyncTime, so this load relies on checkUpdate having stored
            // the remote version there first.
            db.child("release_notes_v1/" + AppSettings.lastSyncTime).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    try {
                        AppLog.debug(">>>PhoneMainPresenter:processToShowUpdateNewVersion:1");
                        if (dataSnapshot.getValue() != null) {
                            Version version = dataSnapshot.getValue(Version.class);
                            AppLog.debug(">>>PhoneMainPresenter:processToShowUpdateNewVersion:2");
                            if (version != null) {
                                ArrayList<NoteItem> listNote;
                                // Only a default locale language of Vietnamese picks the vi list;
                                // any other language picks en. The list only decides whether notes
                                // are shown, and the view receives the whole Version.
                                if ("vi".equalsIgnoreCase(Locale.getDefault().getLanguage())) {
                                    listNote = version.getLanguages().get("vi");
                                } else {
                                    listNote = version.getLanguages().get("en");
                                }
                                if (listNote != null && !listNote.isEmpty()) {
                                    AppLog.debug(">>>PhoneMainPresenter:processToShowUpdateNewVersion:3");
                                    getView().showReleaseNotes(version);
                                } else {
                                    AppLog.debug(">>>PhoneMainPresenter:processToShowUpdateNewVersion:4");
                                    // A missing node, a missing Version or an empty list for the
                                    // chosen language all postpone the prompt, which also stamps
                                    // the 24-hour throttle.
                                    postponeUpdatePrompt();
                                }
                            } else {
                                postponeUpdatePrompt();
                            }
                        } else {
                            postponeUpdatePrompt();
                        }
                    } catch (Exception e) {
                        AppLog.error(e);
                    }

                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    // A failed load neither shows notes nor stamps the throttle, so the next check
                    // can try again at once.
                    AppLog.error(">>>>>> CANNOT LOAD VERSION: " + databaseError.getMessage());
                }
            });
        } catch (Exception e) {
            AppLog.error(e);
        }
    }

    /**
     * A stored timestamp of 0 means no prompt has been postponed yet, so the dialog may show.
     * Otherwise it shows only after 24 hours: with a stamp at 10:00 on one day, a check at 09:00
     * the next day returns false and one at 10:01 returns true.
     */
    private boolean shouldShowUpdateDialog() {
        long timestamp = PreferenceStore.getInstance().getReleaseNoteTimestamp();
        if (timestamp == 0) {
            return true;
        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timestamp);
            cal.add(Calendar.HOUR, 24);
            return cal.getTime().before(Calendar.getInstance().getTime());
        }
    }

    private void postponeUpdatePrompt() {
        // Stamping the current time starts the 24-hour wait that shouldShowUpdateDialog reads; the
        // view is then told that no update prompt follows.
        PreferenceStore.getInstance().setReleaseNoteTimestamp(Calendar.getInstance().getTimeInMillis());
        getView().onNoUpdateNeeded();
    }

    private void resetCache() {
        SyncServiceManager
                .enqueueUploadDatabaseForSync();
    }

    /**
     * Both reads are asynchronous and independent, so their callbacks may arrive in either order
     * and neither waits for the other.
     */
    public void startChecks() {
        checkUpdate();
        checkVersionSupport();
    }

    public void checkLaunchDate() {
        DbSyncTimestamps.fetchLastUploadTime(new Callback<Long>() {
            @Override
            public void onSuccess(Long data) {
                // If no upload time is recorded, the upload is always enqueued.
                if (data == null) {
                    resetCache();
                } else {
                    Date lastLaunchDate = new Date(data);
                    // cal becomes now minus 15 days, and an upload later than that triggers
                    // resetCache. With today the 20th, an upload on the 10th triggers it, while
                    // one on the 1st does not.
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.DATE, -15);
                    if (cal.getTime().before(lastLaunchDate)) {
                        resetCache();
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                // A failure to fetch the timestamp is only logged, and no upload is enqueued.
                AppLog.error("ERRRRRRR");
            }
        });
    }

    public void loadLicense() {
        this.dispatch(new CheckLicenseCommand(), new CheckLicenseCommand.LicenseRequest(), new BasePresenter.Callback<CheckLicenseCommand.LicenseResponse>() {
            @Override
            public void onSuccess(CheckLicenseCommand.LicenseResponse data) {
                handleResult(data);
            }

            @Override
            public void onError(ErrorResponse error) {
                // Dispatch failures reach the view as onLicenseFailed, which differs from the
                // onLicenseCheckFailed callback used by checkLicense.
                getView().onLicenseFailed();
            }

            public void handleResult(CheckLicenseCommand.LicenseResponse resultData) {

            }
        });
    }

    public void showUpdateAppDialogWhenNeeded() {
        // Calling shouldShowUpdateDialog for the log only reads the stored timestamp and has no
        // side effect.
        AppLog.debug("PhoneMainPresenter:showUpdateAppDialogWhenNeeded::1::" + AppSettings.syncing + "::" + shouldShowUpdateDialog());
        // Both gates must pass: syncing, which checkUpdate sets, and the 24-hour throttle.
        if (AppSettings.syncing) {
            if (shouldShowUpdateDialog()) {
                //do update here
                AppLog.debug("PhoneMainPresenter:showUpdateAppDialogWhenNeeded::2");
                showUpdateNewVersion();
            }
        }
    }

    public void checkLicense() {
        // Each call creates a new task, since an AsyncTask instance can be executed only once.
        new CheckLicenseTask(this).execute();
    }
}
