/*
 * Offers Google, Facebook and email sign-in and turns each provider result into a Firebase
 * sign-in. onCreateView wires the buttons, takes the Google sign-in options and client from the
 * host activity, registers the Facebook callback and gets the FirebaseAuth instance. Google
 * sign-in launches a picker with request code 9001. onActivityResult forwards every result to the
 * Facebook CallbackManager first, then for 9001 extracts the account and exchanges its ID token
 * for a Firebase credential. Facebook's success callback exchanges its access token the same way.
 * Both paths call activity.handleSignIn on success and show a toast on failure, while email
 * sign-in only shows SelectEmailLoginFragment.
 */
package app.fragment2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.velberio.minishop.R;
import com.velberio.minishop.phone.commons.thirdparty.AnalyticsTracker;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import app.chat.RemoteConfigManager;
import app.dialog2.NoInternetDialog;
import app.dialog2.WebDialog;
import app.net2.NetworkUtils;
import app.util3.AppLog;
import app.util3.AppUtils;

import static com.velberio.minishop.phone.commons.thirdparty.AnalyticsTracker.AnalyticsEvent.*;

public class LoginOptionsFragment extends BaseFragment {

    /**
     * Copied from the host activity in loadSignInOptions.
     */
    public GoogleSignInOptions signInOptions;
    /**
     * When this is null, signInWithGoogle returns without doing anything.
     */
    public GoogleSignInClient signInClient;
    /**
     * Created in onCreateView; onActivityResult dereferences it, so a result arriving before the
     * view is created would fail.
     */
    private CallbackManager callbackManager;
    private FirebaseAuth firebaseAuth;
    private FirebaseUser currentUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so root layout parameters from the XML are not applied
        // against a container.
        rootView = inflater.inflate(R.layout.fragment_start_login, null);

        // Buttons are wired before FirebaseAuth is fetched, which works because firebaseAuth is
        // first used only after a user tap and an asynchronous provider result.
        setupButtons();
        loadSignInOptions();

        setupFacebookLogin();
        initFirebaseAuth();

        return rootView;
    }

    private void initFirebaseAuth() {
        firebaseAuth = FirebaseAuth.getInstance();

        currentUser = firebaseAuth.getCurrentUser();
    }

    private void setupFacebookLogin() {
        callbackManager = CallbackManager.Factory.create();

        LoginButton loginButton = rootView.findViewById(R.id.btn_fb);
        loginButton.setPermissions("email", "public_profile");
        loginButton.setOnClickListener(
                view -> onFacebookButtonClicked(view));
        // These callbacks run only when callbackManager receives the login result through
        // onActivityResult below.
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AnalyticsTracker.logEvent(LOGIN_FACEBOOK_STEP_1_0_SUCCESS);

                // Only success continues to Firebase; onCancel and onError log an event and
                // nothing else.
                handleFacebookAccessToken(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                AnalyticsTracker.logEvent(LOGIN_FACEBOOK_STEP_1_1_CANCEL);
            }

            @Override
            public void onError(FacebookException error) {
                AnalyticsTracker.logEvent(LOGIN_FACEBOOK_STEP_1_2_FAILED);
            }
        });
    }

    private void loadSignInOptions() {
        // The host activity must have built these before this view is created, or Google sign-in
        // is disabled for this fragment.
        signInOptions = activity.signInOptions;
        signInClient = activity.googleSignInClient;
    }

    private void setupButtons() {
        setupSignInButton();

        setupEmailLoginButton();

        setupTermsButton();
    }

    private void setupSignInButton() {
        rootView.findViewById(R.id.btn_signin)
                .setOnClickListener(view -> onSignInButtonClicked(view));
    }

    private void onSignInButtonClicked(View view) {
        signInWithGoogle();
    }

    private void setupTermsButton() {
        // Tapping the terms text opens the WebDialog built in showLinkStoreDialog.
        rootView.findViewById(R.id.textView_syncActivity_termAndConditions)
                .setOnClickListener(
                        view ->
                                onTermsClicked(
                                        view));
    }

    private void onTermsClicked(View view) {
        showLinkStoreDialog();
    }

    private void setupEmailLoginButton() {
        rootView.findViewById(R.id.btn_email_login)
                .setOnClickListener(
                        view -> onEmailLoginClicked(view));
    }

    private void onEmailLoginClicked(View view) {
        openEmailLogin();
    }

    private void openEmailLogin() {
        AnalyticsTracker.logEvent(LOGIN_EMAIL_SELECT_LOGIN_OPTION);

        SelectEmailLoginFragment selectFragment = new SelectEmailLoginFragment();
        // The email path does no authentication here; it only moves on to the choice between
        // creating an account and logging in.
        activity.showFragment(selectFragment);
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount account) {
        AnalyticsTracker.logEvent(START_LOGIN_GOOGLE_AUTHENTICATION);

        AppLog.debug("=== FragmentLoginOptions:firebaseAuthWithGoogle:1");
        // Only the Google ID token is used; the access token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        AppLog.debug("=== FragmentLoginOptions:firebaseAuthWithGoogle:2");
        // Sign-in is asynchronous, so the step-5 debug line below is logged before the step-3 or
        // step-4 line from the listeners.
        firebaseAuth.signInWithCredential(credential)
                .addOnSuccessListener(
                        new OnSuccessListener<AuthResult>() {
                            @Override
                            public void onSuccess(AuthResult authResult) {
                                AppLog.debug("=== FragmentLoginOptions:firebaseAuthWithGoogle:3");
                                AnalyticsTracker.logEvent(LOGIN_GOOGLE_SUCCESS);

                                // The host activity takes over once Firebase accepts the
                                // credential.
                                activity.handleSignIn();
                            }
                        })
                .addOnFailureListener(
                        e -> {
                            onGoogleSignInFailure(account, e);
                        });
        AppLog.debug("=== FragmentLoginOptions:firebaseAuthWithGoogle:5");
    }

    private void onGoogleSignInFailure(GoogleSignInAccount account, @NonNull Exception e) {
        AppLog.debug("=== FragmentLoginOptions:firebaseAuthWithGoogle:4");
        // On an account collision the toast names the Google email; only the other branch calls
        // hideLoading.
        if (e instanceof FirebaseAuthUserCollisionException) {
            String msg;

            if (account.getEmail() != null) {
                // The format string takes one argument; a null email is replaced by an empty
                // string instead of the text "null".
                msg = String.format(getString(R.string.acc_facebook_already_exist), account.getEmail());
            } else {
                msg = String.format(getString(R.string.acc_facebook_already_exist), "");
            }

            Toast.makeText(activity, msg, Toast.LENGTH_SHORT)
                    .show();
        } else {
            hideLoading();

            Toast.makeText(activity, R.string.sign_in_failed,
                           Toast.LENGTH_SHORT)
                    .show();
        }

        // Logged for both failure kinds.
        AnalyticsTracker.logEvent(LOGIN_GOOGLE_FAILED);
    }


    /**
     * Static and only logs; the Facebook login flow itself runs through the callback registered on
     * the same button.
     */
    private static void onFacebookButtonClicked(View view) {
        AnalyticsTracker.logEvent(LOGIN_FACEBOOK_STEP_0_0_BUTTON_CLICKED);
    }

    void showLinkStoreDialog() {
        // The dialog is built with the support phone number read from remote config.
        WebDialog dialog = new WebDialog(activity, RemoteConfigManager.getInstance().getPhoneSupportNumber());
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        AppLog.debug("==== FragmentLoginOptions:OnActivityResult:1: " + requestCode + "::" + resultCode);

        // Forwarded before the switch so Facebook's callback sees every request code, including
        // ones this fragment does not handle.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Google sign-in request
            case 9001:
                AppLog.debug(
                        "==== FragmentLoginOptions:OnActivityResult:2: RC_SIGN_IN");

                // This result is used only for logging; the account below comes from the Task,
                // which decides success or failure.
                GoogleSignInResult result =
                        Auth.GoogleSignInApi.getSignInResultFromIntent(data);

                if (result != null && result.isSuccess()) {
                    AppLog.debug(
                            "==== FragmentLoginOptions:OnActivityResult:3: RC_SIGN_IN:: SUCCESS");
                } else {
                    AppLog.error(
                            "==== FragmentLoginOptions:OnActivityResult:4: RC_SIGN_IN:: FAILED :: "
                                    + (result != null ? String.valueOf(result.getStatus().getStatusCode()) : "null"));
                }
                Task<GoogleSignInAccount> task =
                        GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    AppLog.debug("==== FragmentLoginOptions:OnActivityResult:5");

                    // Google Sign In was successful, authenticate with Firebase
                    GoogleSignInAccount account =
                            task.getResult(ApiException.class);
                    firebaseAuthWithGoogle(account);
                    // Logged once the account is picked, before the asynchronous Firebase sign-in
                    // finishes.
                    AnalyticsTracker.logEvent(LOGIN_GOOGLE_SELECTED_ACCOUNT_SUCCESS);

                    AppLog.debug("==== FragmentLoginOptions:OnActivityResult:6");
                } catch (ApiException e) {
                    AppLog.debug("==== FragmentLoginOptions:OnActivityResult:7");
                    // Hides loading because no Firebase callback will run on this path.
                    hideLoading();
                    AnalyticsTracker.logEvent(LOGIN_GOOGLE_SELECTED_ACCOUNT_FAILED);
                    // Google Sign In failed
                    AppLog.error("LOGIN_GOOGLE",
                                 "login google step select account failed", e);
                }

                AppLog.debug("==== FragmentLoginOptions:OnActivityResult:8");
                break;

            default:
                AppLog.debug(
                        "==== FragmentStartLogin:OnActivityResult: NOT RC_SIGN_IN");
                break;
        }
    }

    private void signInWithGoogle() {
        // Without a client there is no feedback to the user; the tap simply does nothing.
        if (signInClient == null) return;

        if (NetworkUtils.isConnected(activity)) {
            AppLog.debug("==== FragmentLoginOptions:signInByGoogleAccount 1");
            // Shows content before launching the picker, so no loading state is left behind while
            // the picker is open.
            showContent();
            AnalyticsTracker.logEvent(LOGIN_GOOGLE_BUTTON_CLICKED);
            Intent signInIntent = signInClient.getSignInIntent();
            // Started from the fragment so the result reaches this fragment's onActivityResult
            // with code 9001.
            startActivityForResult(signInIntent, 9001);
        } else {
            NoInternetDialog noInternetDialog = new NoInternetDialog(activity);
            noInternetDialog.show();
        }
    }

    private void handleFacebookAccessToken(AccessToken token) {
        AppLog.debug("FragmentStartLogin", "handleFacebookAccessToken:" + token);

        // Shown before the asynchronous call and dismissed at the end of onComplete on both
        // success and failure.
        AppUtils.showProgress(activity);

        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        // The listener is scoped to the activity, so Play services removes it if the activity
        // stops before the task completes.
        firebaseAuth.signInWithCredential(credential).addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (!task.isSuccessful()) {
                    if (task.getException() instanceof FirebaseAuthUserCollisionException) {
                        // The collision message is formatted with an empty argument because no
                        // email is at hand on this path.
                        String msg = String.format(getString(R.string.acc_google_already_exist), "");

                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    } else {
                        Exception exception = task.getException();
                        // Shows the exception's toString, which includes its class name and
                        // message.
                        Toast.makeText(activity, task.getException()
                                .toString(), Toast.LENGTH_SHORT)
                                .show();
                    }

                    AnalyticsTracker.logEvent(LOGIN_FACEBOOK_STEP_3_0_FAILED);
                } else {
                    AnalyticsTracker.logEvent(LOGIN_FACEBOOK_STEP_3_1_SUCCESS);

                    activity.handleSignIn();
                }

                AppUtils.dismissProgress();
            }
        });

        // Logged right after the request starts, before onComplete runs.
        AnalyticsTracker.logEvent(LOGIN_FACEBOOK_STEP_2_0_AUTHENTICATE_WITH_FIREBASE);
    }
}
