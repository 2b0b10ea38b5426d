/*
 * A Glide decoder that passes a Drawable through unchanged as a Resource.
 */
package drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

/**
 * Wraps an already available drawable as a resource without changing it.
 */
public class DrawableDecoder implements ResourceDecoder<Drawable, Drawable> {

    @Override
    public boolean handles(@NonNull Drawable source, @NonNull Options options) {
        // Accepts every source, whatever the options.
        return true;
    }

    @Nullable
    @Override
    public Resource<Drawable> decode(@NonNull Drawable source, int width, int height,
                                              @NonNull Options options) {
        // Width, height and options are ignored, so no scaling happens and the drawable is wrapped
        // as it is.
        return SimpleDrawableResource.create(source);
    }
}
