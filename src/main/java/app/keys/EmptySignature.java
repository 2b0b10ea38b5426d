package app.keys;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * A {@link Key} that adds nothing to the digest.
 */
public final class EmptySignature implements Key {
    /**
     * One shared instance; the private constructor keeps it the only one, so callers always go
     * through getInstance.
     */
    private static final EmptySignature INSTANCE = new EmptySignature();

    private EmptySignature() {
        // Do nothing.
    }

    @NonNull
    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    /**
     * Leaves the digest untouched, so this key changes no combined digest.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
