/*
 * A base Glide resource that holds one non-null drawable; get hands out copies built from its
 * constant state, and initialize prepares bitmap data for drawing.
 */
package drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.Preconditions;

public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Initializable {

    protected final T drawable;

    public DrawableResource(T drawable) {
        // The drawable passes through Preconditions.checkNotNull before it is stored; the field is never reassigned
        // after this.
        this.drawable = Preconditions.checkNotNull(drawable);
    }

    @NonNull
    @Override
    public final T get() {
        // When a constant state exists, each call builds a new drawable from it, so callers get
        // separate instances; otherwise the stored drawable itself is returned.
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) return drawable;

        // noinspection unchecked
        return (T) constantState.newDrawable();
    }

    @Override
    public void initialize() {
        // Only BitmapDrawable and GifDrawable get prepareToDraw, on the bitmap or on the first
        // frame; other drawable types are left untouched.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }

}
