// Local stand-in for com.google.firebase.auth.FirebaseAuth, not the real Firebase library class.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.velberio.minishop.MyApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Sign-in service kept entirely on the device. Email/password accounts live in a private
 * SharedPreferences file of the app ("local_auth_accounts"); passwords are stored only as salted
 * SHA-256 hashes. A new account is unverified. The mails that Firebase would send (address
 * verification, password reset) go to a local mailbox: one text file per mail under the app's
 * files directory, mail/<address>/, holding the action link with its one-time code; the code
 * applied (applyActionCode, confirmPasswordReset) verifies the address or sets the new password.
 * A Google or Facebook credential signs in the account of the e-mail that the provider's stand-in
 * vouches for in its token, made on first use, its address verified.
 */
public class FirebaseAuth {

    private static final String TAG = "FirebaseAuth(local)";
    private static final String PREFS = "local_auth_accounts";
    private static final String KEY_CURRENT = "current";
    private static final String ACCOUNT_PREFIX = "acct.";
    private static final String CODE_PREFIX = "code.";
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final int MIN_PASSWORD = 6;

    private static FirebaseAuth instance;

    private final SecureRandom random = new SecureRandom();
    private String languageCode;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** The signed-in local account, or null. */
    public synchronized FirebaseUser getCurrentUser() {
        String key = prefs().getString(KEY_CURRENT, null);
        if (key == null) {
            return null;
        }
        JSONObject account = readAccount(key);
        if (account == null) {
            return null;
        }
        return new FirebaseUser(this, key, account.optString("uid"), account.optString("email"),
                account.optBoolean("verified", true), account.has("provider") ? Uri.EMPTY : null);
    }

    /** The uid of the signed-in account, or null. */
    public String getUid() {
        FirebaseUser user = getCurrentUser();
        return user == null ? null : user.getUid();
    }

    public synchronized void signOut() {
        prefs().edit().remove(KEY_CURRENT).apply();
    }

    public void setLanguageCode(String code) {
        languageCode = code;
    }

    public void useAppLanguage() {
        languageCode = Locale.getDefault().getLanguage();
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        String error = checkInput(email, password);
        if (error != null) {
            return Tasks.forException(new FirebaseAuthException(error));
        }
        String key = keyOf(email);
        if (readAccount(key) != null) {
            return Tasks.forException(new FirebaseAuthUserCollisionException(
                    "ERROR_EMAIL_ALREADY_IN_USE: the email address is already used by another account"));
        }
        try {
            String salt = randomHex(16);
            JSONObject account = new JSONObject();
            account.put("uid", UUID.randomUUID().toString().replace("-", ""));
            account.put("email", email.trim());
            account.put("salt", salt);
            account.put("hash", hash(salt, password));
            account.put("verified", false);
            account.put("created", System.currentTimeMillis());
            prefs().edit()
                    .putString(ACCOUNT_PREFIX + key, account.toString())
                    .putString(KEY_CURRENT, key)
                    .apply();
        } catch (JSONException e) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INTERNAL: " + e.getMessage()));
        }
        Log.d(TAG, "created local account " + email.trim());
        return Tasks.forResult(new AuthResult(getCurrentUser()));
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (email == null || email.trim().isEmpty() || password == null || password.isEmpty()) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CREDENTIAL: email and password are required"));
        }
        String key = keyOf(email);
        JSONObject account = readAccount(key);
        if (account == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND: no local account for this email"));
        }
        if (!hash(account.optString("salt"), password).equals(account.optString("hash"))) {
            return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD: the password is invalid"));
        }
        prefs().edit().putString(KEY_CURRENT, key).apply();
        return Tasks.forResult(new AuthResult(getCurrentUser()));
    }

    /** Signs in the account of the credential's e-mail (see vouchedEmail), made on first use; its address is verified. */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String email = vouchedEmail(credential);
        if (email == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CREDENTIAL: the credential is malformed"));
        }
        String key = keyOf(email);
        JSONObject account = readAccount(key);
        try {
            if (account == null) {
                account = new JSONObject().put("uid", UUID.randomUUID().toString().replace("-", ""))
                        .put("email", email).put("created", System.currentTimeMillis());
            }
            account.put("verified", true).put("provider", credential.provider);
            prefs().edit().putString(ACCOUNT_PREFIX + key, account.toString()).putString(KEY_CURRENT, key).apply();
        } catch (JSONException e) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INTERNAL: " + e.getMessage()));
        }
        return Tasks.forResult(new AuthResult(getCurrentUser()));
    }

    /**
     * The e-mail that a Google or Facebook stand-in's token (base64url JSON: provider, email) names
     * for the credential's provider; null for any other token.
     */
    private static String vouchedEmail(AuthCredential credential) {
        if (credential == null || credential.token == null) {
            return null;
        }
        try {
            JSONObject claims = new JSONObject(new String(Base64.decode(credential.token, Base64.URL_SAFE), StandardCharsets.UTF_8));
            String email = claims.getString("email");
            return credential.provider.equals(claims.getString("provider")) && EMAIL.matcher(email).matches() ? email : null;
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Mails a password reset link to the account of the address. */
    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (email == null || readAccount(keyOf(email)) == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND: no local account for this email"));
        }
        return mail(keyOf(email), "resetPassword");
    }

    /** Sets the new password of the account a reset link was mailed to; the link's code is used up. */
    public synchronized Task<Void> confirmPasswordReset(String code, String newPassword) {
        String key = useCode(code, "resetPassword");
        String error = checkInput(key, newPassword);
        if (key == null || error != null) {
            return Tasks.forException(new FirebaseAuthException(key == null ? "ERROR_INVALID_ACTION_CODE" : error));
        }
        try {
            JSONObject account = readAccount(key);
            String salt = randomHex(16);
            account.put("salt", salt);
            account.put("hash", hash(salt, newPassword));
            prefs().edit().putString(ACCOUNT_PREFIX + key, account.toString()).apply();
        } catch (JSONException e) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INTERNAL: " + e.getMessage()));
        }
        return Tasks.forResult(null);
    }

    /** Verifies the address a verification link was mailed to; the link's code is used up. */
    public synchronized Task<Void> applyActionCode(String code) {
        String key = useCode(code, "verifyEmail");
        if (key == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_ACTION_CODE"));
        }
        markVerified(key);
        return Tasks.forResult(null);
    }

    /** Writes a mail with an action link of a new one-time code to the address's local mailbox. */
    synchronized Task<Void> mail(String key, String mode) {
        String code = randomHex(16);
        prefs().edit().putString(CODE_PREFIX + code, mode + ":" + key).apply();
        File box = new File(MyApp.getContext().getFilesDir(), "mail/" + key);
        String text = "To: " + key + "\nLanguage: " + languageCode + "\n\nhttps://minishop.local/auth/action?mode="
                + mode + "&oobCode=" + code + "\n";
        try {
            box.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(box, System.currentTimeMillis() + "-" + mode + ".txt"))) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INTERNAL: " + e.getMessage()));
        }
        return Tasks.forResult(null);
    }

    /** The account key of an unused code of the mode, which is then used up; null otherwise. */
    private String useCode(String code, String mode) {
        String value = code == null ? null : prefs().getString(CODE_PREFIX + code, null);
        if (value == null || !value.startsWith(mode + ":")) {
            return null;
        }
        prefs().edit().remove(CODE_PREFIX + code).apply();
        return value.substring(mode.length() + 1);
    }

    // ---- used by FirebaseUser ----

    synchronized void markVerified(String key) {
        JSONObject account = readAccount(key);
        if (account == null) {
            return;
        }
        try {
            account.put("verified", true);
            prefs().edit().putString(ACCOUNT_PREFIX + key, account.toString()).apply();
        } catch (JSONException e) {
            Log.w(TAG, "cannot update account", e);
        }
    }

    synchronized boolean exists(String key) {
        return readAccount(key) != null;
    }

    String newToken(String uid) {
        return "local." + uid + "." + randomHex(16);
    }

    // ---- storage ----

    private static SharedPreferences prefs() {
        return MyApp.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String keyOf(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static JSONObject readAccount(String key) {
        String raw = prefs().getString(ACCOUNT_PREFIX + key, null);
        if (raw == null) {
            return null;
        }
        try {
            return new JSONObject(raw);
        } catch (JSONException e) {
            Log.w(TAG, "unreadable account record for " + key, e);
            return null;
        }
    }

    private static String checkInput(String email, String password) {
        if (email == null || !EMAIL.matcher(email.trim()).matches()) {
            return "ERROR_INVALID_EMAIL: the email address is badly formatted";
        }
        if (password == null || password.length() < MIN_PASSWORD) {
            return "ERROR_WEAK_PASSWORD: the password must be at least " + MIN_PASSWORD + " characters";
        }
        return null;
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(salt.getBytes(StandardCharsets.UTF_8));
            md.update(password.getBytes(StandardCharsets.UTF_8));
            return hex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format(Locale.ROOT, "%02x", b & 0xff));
        }
        return sb.toString();
    }
}
