// Local stand-in for com.google.firebase.auth.FirebaseUser, not the real Firebase library class.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** A local account (email/password, or made by a Google or Facebook sign-in) as seen by the app. */
public class FirebaseUser {

    private final FirebaseAuth auth;
    private final String key;
    private final String uid;
    private final String email;
    private final boolean verified;
    private final Uri photo;

    FirebaseUser(FirebaseAuth auth, String key, String uid, String email, boolean verified, Uri photo) {
        this.auth = auth;
        this.key = key;
        this.uid = uid;
        this.email = email;
        this.verified = verified;
        this.photo = photo;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    /** Local accounts have no display name. */
    public String getDisplayName() {
        return null;
    }

    /** Null for an email/password account; a provider's account has the provider's photo address, empty here. */
    public Uri getPhotoUrl() {
        return photo;
    }

    public boolean isEmailVerified() {
        return verified;
    }

    /** Mails a verification link to the account's address (the stand-in's local mailbox). */
    public Task<Void> sendEmailVerification() {
        if (!auth.exists(key)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND: the account no longer exists"));
        }
        return auth.mail(key, "verifyEmail");
    }

    /** A fresh random local token on every call. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (!auth.exists(key)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND: the account no longer exists"));
        }
        return Tasks.forResult(new GetTokenResult(auth.newToken(uid)));
    }
}
