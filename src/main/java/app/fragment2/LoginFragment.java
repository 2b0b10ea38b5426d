/*
 * Signs a user in with email and password through Firebase Authentication and can also request a
 * password reset email. onCreateView inflates the layout and calls initAuth and then bindButtons,
 * and one click listener dispatches login, back and reset by view id. Login checks the fields,
 * shows progress, logs an analytics event and starts an asynchronous sign-in whose listener passes
 * the task to handleSignInResult. That method dismisses the progress in each branch. Only a
 * verified email reaches the host activity's handleSignIn; an unverified one gets a dialog
 * offering to resend the verification mail.
 */
package app.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.velberio.minishop.R;
import com.velberio.minishop.phone.commons.thirdparty.AnalyticsTracker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;

import app.dialog2.ConfirmDialog2;

import app.util3.AppLog;
import app.util3.AppUtils;

public class LoginFragment extends BaseFragment {

	/**
	 * Ids other than the three bound buttons fall to default and do nothing.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btn_login:
					loginWithEmail();
					break;
				case R.id.btn_back2:
					activity.getSupportFragmentManager().popBackStackImmediate();
					break;

				case R.id.tv_reset:
					resetPassword();
					break;

				default:
					break;
			}

		}
	};

	private FirebaseAuth auth;
	private FirebaseUser currentUser;

	private void initAuth() {
		auth = FirebaseAuth.getInstance();
		currentUser = auth.getCurrentUser();
	}


	private void bindButtons() {
		rootView.findViewById(R.id.btn_login).setOnClickListener(clickListener);
		rootView.findViewById(R.id.btn_back2).setOnClickListener(clickListener);
		rootView.findViewById(R.id.tv_reset).setOnClickListener(clickListener);
	}


	private void loginWithEmail() {
		String email = ((EditText) rootView.findViewById(R.id.edt_login_email)).getText().toString();

		// The email is checked first, so an empty password is flagged only once an email is filled
		// in.
		if (email.equals("")) {
			((EditText) rootView.findViewById(R.id.edt_login_email)).setError(getString(R.string.error_field_required));
			return;
		}
		String password = ((EditText) rootView.findViewById(R.id.edt_login_password)).getText().toString();
		if (password.equals("")) {
			((EditText) rootView.findViewById(R.id.edt_login_password)).setError(getString(R.string.error_field_required));
			return;
		}

		AppUtils.showProgress(activity);

		// The click event is logged only after both fields pass the checks.
		AnalyticsTracker.logEvent(AnalyticsTracker.AnalyticsEvent.LOGIN_EMAIL_BUTTON_CLICKED);
		AppLog.debug("=== FragmentEmailLogin:Login:1");
		auth.signInWithEmailAndPassword(email, password).addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
					@Override
					public void onComplete(@NonNull Task<AuthResult> task) {
						AppLog.debug("=== FragmentEmailLogin:Login:2");
						handleSignInResult(task);
						AppLog.debug("=== FragmentEmailLogin:Login:3");
					}
				});
	}


	private void resetPassword() {
		String email = ((EditText) rootView.findViewById(R.id.edt_login_email)).getText().toString();

		// A reset needs only the email; the password field is not read.
		if (email.equals("")) {
			((EditText) rootView.findViewById(R.id.edt_login_email)).setError(getString(R.string.error_field_required));
			return;
		}

		AppUtils.showProgress(activity);

		// A fixed language code is set on the auth instance before the reset email is requested.
		auth.setLanguageCode("vn");

		// The listener is not scoped to the activity. Progress is dismissed whether or not the
		// send succeeded, and a failure shows no message.
		auth.sendPasswordResetEmail(email).addOnCompleteListener(new OnCompleteListener<Void>() {
					@Override
					public void onComplete(@NonNull Task<Void> task) {
						if (task.isSuccessful()) {
							Toast.makeText(activity, R.string.email_sent, Toast.LENGTH_SHORT).show();
						}
						AppUtils.dismissProgress();
					}
				});
	}

	/**
	 * Receives the completed sign-in task from the listener in loginWithEmail and routes it to one
	 * of three outcomes: verified, unverified or failed.
	 */
	public void handleSignInResult(@NonNull Task<AuthResult> task) {
		AppLog.debug("=== FragmentEmailLogin:executeSignInWithUserAndPassword:1");
		if (task.isSuccessful()) {
			AppUtils.dismissProgress();

			AppLog.debug("=== FragmentEmailLogin:executeSignInWithUserAndPassword:2");
			currentUser = auth.getCurrentUser();
			AppLog.debug("=== FragmentEmailLogin:executeSignInWithUserAndPassword:3");
			// Sign-in succeeds even for an unverified address, so the check happens here; in that
			// case handleSignIn is not called.
			if (!currentUser.isEmailVerified()) {
				AppLog.debug("=== FragmentEmailLogin:executeSignInWithUserAndPassword:6");
				AnalyticsTracker.logEvent(AnalyticsTracker.AnalyticsEvent.LOGIN_EMAIL_NOT_VERIFIED);
				ConfirmDialog2 dialog = new ConfirmDialog2(activity, 0, R.string.email_not_validate);
				dialog.show();
				// On confirm, a new verification email goes to the signed-in user, with a toast
				// only on success; closing the dialog does nothing.
				dialog.setCallback(new ConfirmDialog2.ConfirmCallback() {
					@Override
					public void onConfirm() {
						currentUser.sendEmailVerification().addOnCompleteListener(new OnCompleteListener<Void>() {
							@Override
							public void onComplete(@NonNull Task<Void> task) {
								if (task.isSuccessful()) {
									Toast.makeText(activity, R.string.sent_verification_email, Toast.LENGTH_SHORT).show();
								}
							}
						});
					}

					@Override
					public void onClose() {
					}
				});
			} else {
				AppLog.debug("=== FragmentEmailLogin:executeSignInWithUserAndPassword:4");
				AnalyticsTracker.logEvent(AnalyticsTracker.AnalyticsEvent.LOGIN_EMAIL_SUCCESS);
				// The host activity takes over only on this verified path.
				activity.handleSignIn();
				AppLog.debug("=== FragmentEmailLogin:executeSignInWithUserAndPassword:5");
			}
		} else {
			Exception ex = task.getException();
			// A collision gets its own toast and analytics event; every other failure logs
			// LOGIN_EMAIL_FAILED_WRONG_PASS_ACC and shows the generic failed toast.
			if (task.getException() instanceof FirebaseAuthUserCollisionException) {
				AppUtils.dismissProgress();
				AnalyticsTracker.logEvent(AnalyticsTracker.AnalyticsEvent.LOGIN_EMAIL_FAILED_COLLISION);
				String ss = getString(R.string.acc_already_exist);
				Toast.makeText(activity, ss, Toast.LENGTH_SHORT).show();
			} else {
				AppUtils.dismissProgress();
				AnalyticsTracker.logEvent(AnalyticsTracker.AnalyticsEvent.LOGIN_EMAIL_FAILED_WRONG_PASS_ACC);
				Toast.makeText(activity, R.string.sign_in_email_failed, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_email_login, null);
		initAuth();
		bindButtons();
		return rootView;
	}

}
