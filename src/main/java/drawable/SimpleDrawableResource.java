package drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

/**
 * Wraps a drawable it does not own; nothing is freed on recycle.
 */
final class SimpleDrawableResource extends DrawableResource<Drawable> {

    /**
     * Returns a resource containing the given {@link Drawable} if the given {@link Drawable}
     * is non-null or null otherwise.
     *
     * @param drawable The drawable.
     */
    @Nullable
    static Resource<Drawable> create(@Nullable Drawable drawable) {
        // A null drawable yields a null resource rather than an empty wrapper.
        return drawable != null ? new SimpleDrawableResource(drawable) : null;
    }

    private SimpleDrawableResource(Drawable drawable) {
        super(drawable);
    }

    /**
     * The drawable is left as it is, because other holders may still draw it.
     */
    @Override
    public void recycle() {
        // no-op.
    }

    @Override
    public int getSize() {
        // Four bytes per pixel: 100 x 50 gives 20000. A missing intrinsic size (-1), zero, or an
        // overflowing product falls back to 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @NonNull
    @Override
    public Class<Drawable> getResourceClass() {
        // The runtime class, such as a BitmapDrawable subclass, is returned under an unchecked
        // cast.
        return (Class<Drawable>) drawable.getClass();
    }

}
