/*
 * Lets the user choose between creating an account by email and logging in by email. One shared
 * click listener switches on the tapped view's id, logs the matching analytics event and asks the
 * host activity to show CreateAccountFragment or LoginFragment.
 */
package app.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velberio.minishop.R;
import com.velberio.minishop.phone.commons.thirdparty.AnalyticsTracker;

import static com.velberio.minishop.phone.commons.thirdparty.AnalyticsTracker.AnalyticsEvent.*;

public class SelectEmailLoginFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_select_email_login, null);

        setupClickListeners();

        return rootView;
    }

    private void setupClickListeners() {
        // Both cards share one listener, which tells them apart by view id.
        rootView.findViewById(R.id.cv_create)
                .setOnClickListener(clickListener);

        rootView.findViewById(R.id.cv_login)
                .setOnClickListener(clickListener);
    }

    /**
     * Assigned when the fragment is constructed, so it already exists when setupClickListeners
     * runs from onCreateView.
     */
    private View.OnClickListener clickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any id other than the two cards falls through the switch and does nothing.
                    switch (v.getId()) {
                        case R.id.cv_create:
                            AnalyticsTracker.logEvent(LOGIN_EMAIL_CREATE_ACCOUNT_BY_EMAIL_CLICKED);

                            CreateAccountFragment createAccountFragment = new CreateAccountFragment();
                            activity.showFragment(createAccountFragment);
                            break;
                        case R.id.cv_login:
                            AnalyticsTracker
                                    .logEvent(LOGIN_EMAIL_LOGIN_BY_EMAIL_CLICKED);

                            LoginFragment loginFragment = new LoginFragment();
                            activity.showFragment(loginFragment);
                            break;
                    }
                }
            };
}
