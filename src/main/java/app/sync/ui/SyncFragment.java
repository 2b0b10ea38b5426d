/*
 * Drives Google sign-in through Firebase Auth, stores the signed-in user under
 * firebase_users/<uid>, forces a fresh ID token and hands it to the presenter to load device info;
 * it also shows a store-info form and sends it through AuthService. The sign-in chain runs
 * onActivityResult, signInWithGoogle, onSignInComplete, saveFirebaseUser, refreshToken,
 * onTokenReceived and finally presenter.loadDeviceInfo. Each step is asynchronous, and the loading
 * dialog opened at its start is hidden by whichever callback ends it. Between onStart and onStop,
 * EventBus delivers MenuItem2 events that drive the same dialog and are saved as the sync stage.
 * The dialog is built in onAttach, auth in onCreate and rootView in onCreateView, and later
 * handlers rely on that order.
 */
package app.sync.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.dto.StoreInfoDto;
import com.velberio.minishop.firebase.model.User;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;
import com.velberio.minishop.phone.commons.PhoneMain;
import com.velberio.minishop.sync.service.AuthService;
import com.velberio.minishop.wscore.domain.SyncDevice;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import device.DevicePresenter;

import app.dialog2.AlertMessageDialog;
import app.dialog2.DialogCallbacks;

import app.loading.LoadingDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.dao.factory.SettingsDaoFactory;
import app.dao.factory.UserDaoFactory;

import app.dao.QueryDao;

import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.MenuItem2;
import app.util3.PreferenceStore;
import app.util3.SessionManager;

public class SyncFragment extends PhoneBaseFragment implements DeviceView {
    /**
     * Set in initAuth; user is replaced by the current user again in saveFirebaseUser after
     * sign-in.
     */
    private FirebaseAuth auth;
    private FirebaseUser user;
    public List<Fragment> fragments = new ArrayList<>();
    private FirebaseDatabase database;
    LoadingDialog progressDialog;
    private List<SyncDevice> devices = new ArrayList<>();

    Handler handler = new Handler();
    /**
     * Only read here, never reassigned, so progressMax stays 0. progressCount grows by one each
     * time a progress event reopens a hidden dialog.
     */
    private int progressMax = 0;
    private int progressCount = 0;

    private void refreshToken() {
        // Passing true forces a new token from the server instead of a cached one; user must be
        // non-null here.
        user.getIdToken(true)
                .addOnCompleteListener(task -> onTokenReceived(task));
    }

    /**
     * Built at field initialisation with this fragment as its view, so it exists before any
     * lifecycle callback runs.
     */
    private DevicePresenterContract presenter = new DevicePresenter(this);

    private void closeFragment(){
        // Pops the activity's top back-stack entry synchronously, rather than queueing the pop.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * Shows the loading dialog before the async sign-in. A failed sign-in, onTokenReceived or the
     * read-back cancel path hides it later.
     */
    private void signInWithGoogle(GoogleSignInAccount acct) {
        showContent();
        // The null access token means the Google ID token alone forms the credential.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        // Binding the listener to the activity drops it when that activity stops.
        auth.signInWithCredential(credential)
                .addOnCompleteListener(getActivity(), task -> onSignInComplete(task));
    }

    /**
     * Reads all four fields but validates only the name. An empty name sets an error on that field
     * and returns null, while empty phone, address or website still pass.
     */
    private StoreInfoDto readStoreInfo(){
        StoreInfoDto storeInfo = new StoreInfoDto();
        storeInfo.name  = ((EditText)rootView.findViewById(R.id.inc_enter_store_info_storeName)).getText().toString();
        storeInfo.phoneNumber = ((EditText)rootView.findViewById(R.id.inc_enter_store_info_PhoneNumberEdtText)).getText().toString();
        storeInfo.address = ((EditText)rootView.findViewById(R.id.inc_enter_store_info_addressEdtText)).getText().toString();
        storeInfo.websiteUrl = ((EditText)rootView.findViewById(R.id.inc_enter_store_info_websiteURL)).getText().toString();

        boolean valid = true;
        if (storeInfo.name.isEmpty()){
            ((EditText)rootView.findViewById(R.id.inc_enter_store_info_storeName)).setError(getContext().getString(R.string.store_name_cannot_be_empty));
            valid = false;
        }
        if (valid){
            return storeInfo;
        }
        else {
            return null;
        }
    }

    /**
     * Writes the user to firebase_users/<uid>. Whatever error the write reports, the completion
     * callback refreshes the token and reads the node back. With no current user, nothing is
     * written.
     */
    private void saveFirebaseUser() {
        user = auth.getCurrentUser();
        if (user != null) {
            DatabaseReference ref = database.getReference();
            User fuser = new User();
            fuser.fullname = user.getDisplayName();
            fuser.email = user.getEmail();
            // getPhotoUrl may be null, so an empty string is stored instead.
            fuser.urlPhoto = user.getPhotoUrl() == null ? "" : user.getPhotoUrl().toString();
            fuser.timestamp = new Date().getTime();
            fuser.uid = user.getUid();
            ref.child("firebase_users").child(fuser.uid).setValue(fuser, new DatabaseReference.CompletionListener() {
                @Override
                public void onComplete(DatabaseError error, DatabaseReference ref) {
                    // The token request is what eventually hides the loading dialog, in
                    // onTokenReceived.
                    refreshToken();
                    database.getReference().child("firebase_users").child(user.getUid())
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    // The snapshot only confirms the node exists. The User handed
                                    // to PhoneMain is rebuilt from FirebaseUser, so its timestamp
                                    // is newer than the stored one.
                                    if(dataSnapshot.getValue() != null) {
                                        User fuser = new User();
                                        fuser.fullname = user.getDisplayName();
                                        fuser.email = user.getEmail();
                                        fuser.urlPhoto = user.getPhotoUrl() == null ? "" : user.getPhotoUrl().toString();
                                        fuser.timestamp = new Date().getTime();
                                        fuser.uid = user.getUid();
                                        ((PhoneMain)getActivity()).setUser(fuser);
                                        ((PhoneMain)getActivity()).updateProfileView(true);
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {
                                    // On a cancelled read-back the token request may still be
                                    // pending; hiding here closes the dialog regardless.
                                    hideLoading();
                                }
                            });
                }
            });
        }
    }

    private void initAuth() {
    auth = FirebaseAuth.getInstance();
    user = auth.getCurrentUser();
    database = FirebaseDatabase.getInstance();
    }

    private void onTokenReceived(Task<GetTokenResult> task) {
        // Hidden first so the dialog closes on both outcomes; only a successful token reaches the
        // presenter.
        hideLoading();
        if (task.isSuccessful()) {
            String token = task.getResult().getToken();
            AppLog.error("FirebaseToken received");
            presenter.loadDeviceInfo(token);
        }
    }

    private void onSignInComplete(Task<AuthResult> task) {
        AppLog.debug("FragmentSYnc", "signInWithCredential:onComplete:" + task.isSuccessful());

        // If sign in fails, display a message to the user.
        if (!task.isSuccessful()) {
            AppLog.warn("FragmentSYnc", "signInWithCredential", task.getException());
            Toast.makeText(getActivity(), R.string.sign_in_failed,
                    Toast.LENGTH_SHORT).show();
            hideLoading();
        } else {
            // Loading stays shown; saveFirebaseUser's chain hides it later.
            saveFirebaseUser();

        }
    }

    /**
     * Prefills three of the four fields from AppSettings and leaves the website field as it is.
     */
    private void fillStoreInfo(){
        ((EditText)rootView.findViewById(R.id.inc_enter_store_info_storeName)).setText(AppSettings.companyName);
        ((EditText)rootView.findViewById(R.id.inc_enter_store_info_PhoneNumberEdtText)).setText(AppSettings.companyPhone);
        ((EditText)rootView.findViewById(R.id.inc_enter_store_info_addressEdtText)).setText(AppSettings.companyAddress);
    }
    private void registerStore(){
        // Shown before validation, so the invalid path must hide it again.
        showContent();
        StoreInfoDto storeInfoDto = readStoreInfo();
        if (storeInfoDto == null) {
            // The store name's field shows why; nothing is sent.
            hideLoading();
            return;
        }
        AuthService.updateStoreInfo(getContext(), storeInfoDto, new AuthService.UpdateStoreInfoCallback() {
            @Override
            public void onSuccess() {
                hideLoading();
                // Closing this dialog pops the back stack through closeFragment.
                AlertMessageDialog alertDialog = new AlertMessageDialog(getContext(), R.string.register_store_success, R.string.register_store_success_use_normal);
                alertDialog.setListener(new AlertMessageDialog.DialogCallback() {
                    @Override
                    public void onClose() {
                        closeFragment();
                    }
                    @Override
                    public void onDismiss() {
                        DialogCallbacks.attach(this);
                    }
                });
                alertDialog.show();
            }

            @Override
            public void onError(String message) {

                hideLoading();
            }
        });
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both buttons share this listener, and the switch tells them apart by view id.
            switch (v.getId()) {
                case R.id.phone_sync_toggle_menu:
                    refreshMainScreen();
                    break;
                case R.id.btn_signin:
                    ((PhoneMain) getActivity()).signIn();
                    break;
            }
        }
    };

    /**
     * Type 12 with enabled set only hides the dialog. For any other event, an open dialog takes
     * column as max, row as progress and label as message. A hidden dialog is opened with
     * progressMax, the incremented progressCount, a generic message and label as title. For
     * example, the first event while hidden shows max 0 and progress 1.
     */
    private void handleProgressEvent(@NonNull MenuItem2 message) {
        int what = message.type;

        int max = message.column;
        int progress = message.row;
        String title = message.label;
        if (what == 12 && message.enabled) {
            if (progressDialog.isShowing()) {
                progressDialog.hide();
            }
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.setMax(max);
                progressDialog.setProgress(progress);
                progressDialog.setMessage(title);
            } else {
                progressDialog.setMax(progressMax);
                progressDialog.setProgress(++progressCount);
                progressDialog.setMessage(R.string.please_wait);
                progressDialog.setTitle(title);
                progressDialog.show();
            }
        }
    }

    public void registerEventBus() {
        // EventBus throws if the same subscriber registers twice, so the check makes repeated
        // onStart calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Swaps every other pane out for the form and fills it. The submit listener is set again on
     * each call, replacing the previous one.
     */
    public void showStoreInfoForm(){
        rootView.findViewById(R.id.full_sync).setVisibility(View.GONE);
        rootView.findViewById(R.id.fragment_sync_enter_store_info).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.signin_pane).setVisibility(View.GONE);
        rootView.findViewById(R.id.sync_pane).setVisibility(View.GONE);
        rootView.findViewById(R.id.first_sync_pane).setVisibility(View.GONE);
        fillStoreInfo();
        rootView.findViewById(R.id.inc_layout_enter_store_info_submitBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                registerStore();
            }
        });
    }

    /**
     * The inverse of showStoreInfoForm: only the sign-in pane stays visible.
     */
    public void showSignIn() {
        rootView.findViewById(R.id.signin_pane).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.sync_pane).setVisibility(View.GONE);
        rootView.findViewById(R.id.first_sync_pane).setVisibility(View.GONE);
        rootView.findViewById(R.id.full_sync).setVisibility(View.GONE);
        rootView.findViewById(R.id.fragment_sync_enter_store_info).setVisibility(View.GONE);
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void hideLoading() {
        // The null check covers calls made before onAttach has created the dialog.
        if(progressDialog !=null && progressDialog.isShowing()){
            progressDialog.hide();
        }
    }

    @Override
    public void showContent() {
        // Opens the loading dialog at the start of each asynchronous step; calling it while the
        // dialog is already open does nothing.
        if(progressDialog != null && !progressDialog.isShowing()){
            progressDialog.show();
        }
    }

    /**
     * Only the result of PhoneMain's sign-in request is read as a Google sign-in result, whatever
     * its resultCode. The resultCode check below applies only to the barcode branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // This branch runs before the resultCode check, so a cancelled sign-in also reaches the
        // failure toast.
        if (requestCode == PhoneMain.RC_SIGN_IN) {
            // The result is null for an intent that holds no sign-in result, e.g. none at all.
            GoogleSignInResult result = Auth.GoogleSignInApi
                    .getSignInResultFromIntent(data);
            if (result != null && result.isSuccess()) {
                // Google Sign In was successful, authenticate with Firebase
                signInWithGoogle(result.getSignInAccount());
            } else {
                // Google Sign In failed
                Toast.makeText(getActivity(), "Google Sign In failed.", Toast.LENGTH_LONG).show();
            }
        }
        // Every request other than sign-in is handled only with RESULT_OK.
        if (resultCode != Activity.RESULT_OK) return;


        // The result intent for this request is read for a Barcode parcelable under the key
        // "Barcode".
        if (requestCode == 9007) {
            if (data != null) {
                Barcode barcode = data.getParcelableExtra("Barcode");
                String msg = getResources().getString(R.string.barcode_success);
                Toast.makeText(phoneActivity, msg, Toast.LENGTH_SHORT).show();
                try {
                    // A missing Barcode extra makes this throw, and the exception is only logged.
                    barcode.displayValue.trim();
                } catch (Exception ex) {
                    AppLog.error(ex);
                }
            } else {
                String msg = getResources().getString(R.string.barcode_failure);
                Toast.makeText(phoneActivity, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Created on attach, before onCreateView, so event and click handlers find it non-null.
        progressDialog = new LoadingDialog(phoneActivity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks up a user already signed in from an earlier session, which onCreateView checks.
        initAuth();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sync, container, false);

        (rootView.findViewById(R.id.phone_sync_toggle_menu)).setOnClickListener(clickListener);
        rootView.findViewById(R.id.btn_signin).setOnClickListener(clickListener);
        PreferenceStore.getInstance().readBackendToken(getContext());

        // The sign-in pane is shown unless there is a Firebase user, a non-zero saved sync stage
        // and a stored backend token. When all three hold, the layout's default panes stay.
        if (user != null && PreferenceStore.getInstance().getSyncStage(getActivity()) != 0
                && PreferenceStore.getInstance().readBackendToken(getActivity()) != null) {
            PreferenceStore.getInstance().getSyncStage(getActivity());
        } else {
            showSignIn();
        }
        return rootView;
    }

    /**
     * Delivered on the main thread, so dialog and view calls are allowed here. Each enabled event
     * is also stored as the sync stage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MenuItem2 event) {
        if (event != null) {
            handleProgressEvent(event);	}
        if (event.enabled) {
            switch (event.type) {
                case 6:
                    // Type 6 loads the current user from the database by the stored id and then
                    // switches to the store-info form.
                    long obj_userId = SettingsDaoFactory.getInstance(getActivity()).getCurrentUserId();
                    QueryDao ui = UserDaoFactory.create(getActivity());
                    UserObject currentLoginUser = null;
                    try {
                        currentLoginUser = (UserObject) ui.getById(obj_userId);
                    }catch(Exception e){
                        AppLog.error(e);
                    }
                        // currentLoginUser is still null here if getById threw, and is set as the
                        // session user anyway.
                        SessionManager.setCurrentUser(getActivity(), currentLoginUser);
                        showStoreInfoForm();
                    break;
                case 12:
                    // handleProgressEvent has already hidden the dialog for an enabled type 12, so
                    // this check leaves an already hidden dialog alone.
                    if(progressDialog.isShowing()){
                        progressDialog.hide();
                    }
                    break;

            }
            // Saved after handling, so a type 6 event stores stage 6. onCreateView later treats
            // any non-zero stage as past sign-in.
            PreferenceStore.getInstance().setSyncStage(getContext().getApplicationContext(), event.type);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        FragmentManager cfm = getChildFragmentManager();
        // popBackStack only queues a pop, so the count does not drop inside the loop; the loop
        // queues one pop per entry present when it starts.
        for (int i=0;i<cfm.getBackStackEntryCount();i++) cfm.popBackStack();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {

        super.onStart();
        new IntentFilter("com.velberio.minishop.PUSH_DATA_PROGRESS");
        // Subscribed only while started, matching the unregister in onStop.
        registerEventBus();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterEventBus();
    }

    @Override
    protected String getScreenClass() {
        // The fixed screen name this fragment reports to its base class.
        return "FragmentSync";
    }
}
