/*
 * Registers a user with email and password through Firebase Authentication, sends a verification
 * email, and then moves to the login screen. onCreateView inflates the layout and calls initAuth
 * and then bindButtons, so rootView and auth are set before any click can reach the handlers. The
 * create button checks the three fields, shows a progress indicator and starts an asynchronous
 * account creation. That task's listener dismisses the progress and branches on the result. The
 * back button pops the back stack.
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
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;

import app.util3.AppLog;
import app.util3.AppUtils;

public class CreateAccountFragment extends BaseFragment {

	/**
	 * One listener serves both buttons and dispatches on view id; any other id is ignored.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btn_create:
					createAccount();
					break;

				case R.id.btn_back1:
					activity.getSupportFragmentManager().popBackStackImmediate();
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
		rootView.findViewById(R.id.btn_create).setOnClickListener(clickListener);
		rootView.findViewById(R.id.btn_back1).setOnClickListener(clickListener);
	}


	private void createAccount() {
		String email = ((EditText) rootView.findViewById(R.id.edt_create_email)).getText().toString();
		// An empty field gets an inline error and stops the method before any network call, so
		// only the first empty field is flagged.
		if (email.equals("")) {
			((EditText) rootView.findViewById(R.id.edt_create_email)).setError(getString(R.string.error_field_required));
			return;
		}
		String password = ((EditText) rootView.findViewById(R.id.edt_create_password)).getText().toString();
		if (password.equals("")) {
			((EditText) rootView.findViewById(R.id.edt_create_password)).setError(getString(R.string.error_field_required));
			return;
		}
		String password2 = ((EditText) rootView.findViewById(R.id.edt_create_password_again)).getText().toString();
		// A mismatch shows a toast instead of a field error; an empty confirmation under a
		// non-empty password also lands here.
		if (!password.equals(password2)) {
			Toast.makeText(activity, R.string.pass_doesnot_match, Toast.LENGTH_SHORT).show();
			return;
		}

		AppUtils.showProgress(activity);

		// Sets the auth language from the app's locale so the verification email sent below is
		// localized.
		auth.useAppLanguage();
		// Passing the activity scopes the listener to it, so the callback is not delivered after
		// the activity stops.
		auth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(@NonNull Task<AuthResult> task) {
				AppUtils.dismissProgress();
				if (task.isSuccessful()) {
					// A successful creation also signs the new user in, which is why
					// getCurrentUser returns that user here.
					currentUser = auth.getCurrentUser();
					currentUser.sendEmailVerification()
							.addOnCompleteListener(verificationTask -> {
								if (verificationTask.isSuccessful()) {
									onVerificationSent(verificationTask);
								}
							})
							.addOnFailureListener(exception -> onVerificationFailed(task, exception));
				} else {
					AppLog.error("FragmentCreateAccount", "createUserWithEmail:failure", task.getException());
					// A collision means the email is already registered; every other failure shows
					// the generic sign-in-failed toast.
					if (task.getException() instanceof FirebaseAuthUserCollisionException) {
						String ss = getString(R.string.acc_already_exist);
						Toast.makeText(activity, ss, Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(activity, R.string.sign_in_failed, Toast.LENGTH_SHORT).show();
					}
				}
			}

			private void onVerificationSent(Task vTask) {
				if (vTask.isSuccessful()) {
					Toast.makeText(activity,R.string.sent_verification_email, Toast.LENGTH_SHORT).show();
					LoginFragment fragment = new LoginFragment();
					// Moves to the login screen so the user can sign in once the address is
					// verified.
					activity.showFragment(fragment);
				} else {
					Toast.makeText(getContext(), getString(R.string.cannot_create_account_by_email_and_password), Toast.LENGTH_LONG).show();
					AppLog.error(vTask.getException());
				}
			}

			private void onVerificationFailed(Task task, Exception exception) {
				Toast.makeText(getContext(), getString(R.string.cannot_create_account_by_email_and_password), Toast.LENGTH_LONG).show();
				AppLog.error(exception);
			}
		});
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_create_account, null);
		initAuth();
		bindButtons();
		return rootView;
	}


}
