// Local stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions, not the real Google Play services class.
package com.google.android.gms.auth.api.signin;

/** Holds what the app asked for; nothing is requested from Google here. */
public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, null, false, false);

    final boolean requestId;
    final String serverClientId;
    final boolean requestProfile;
    final boolean requestEmail;

    private GoogleSignInOptions(boolean requestId, String serverClientId, boolean requestProfile, boolean requestEmail) {
        this.requestId = requestId;
        this.serverClientId = serverClientId;
        this.requestProfile = requestProfile;
        this.requestEmail = requestEmail;
    }

    public static final class Builder {
        private boolean requestId;
        private String serverClientId;
        private boolean requestProfile;
        private boolean requestEmail;

        public Builder(GoogleSignInOptions base) {
            if (base != null) {
                requestId = base.requestId;
                serverClientId = base.serverClientId;
                requestProfile = base.requestProfile;
                requestEmail = base.requestEmail;
            }
        }

        public Builder requestId() {
            requestId = true;
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder requestProfile() {
            requestProfile = true;
            return this;
        }

        public Builder requestEmail() {
            requestEmail = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(requestId, serverClientId, requestProfile, requestEmail);
        }
    }
}
