package app.keys;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * An {@link Key} implementation that wraps any object. Equality for
 * the wrapper is determined by the wrapped object's equals; the digest
 * uses {@link Object#toString()} of the wrapped object.
 */
public final class ObjectKey implements Key {

    private final Object object;

    public ObjectKey(@NonNull Object object) {
        this.object = Preconditions.checkNotNull(object);
    }


    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only the wrapped object's toString text reaches the digest, so two wrapped objects can
        // be unequal yet digest alike.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }


    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }


    /**
     * Delegates to the wrapped object, matching equals above.
     */
    @Override
    public int hashCode() {
        return object.hashCode();
    }


    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }
}
