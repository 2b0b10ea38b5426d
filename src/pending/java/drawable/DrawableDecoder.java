package drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import i.g_2;
import i.h_2;

/**
 * Wraps an already available drawable as a resource without changing it.
 */
public class DrawableDecoder implements h_2<Drawable, Drawable> {

    /**
     * Always true: every drawable is accepted, whatever the options.
     */
    @Override
    public boolean a(@NonNull Drawable source, @NonNull g_2 options) {
        return true;
    }

    /**
     * Width, height and options are ignored; the source is wrapped as given, with no scaling or
     * copying.
     */
    @Nullable
    @Override
    public l.c_2<Drawable> b(@NonNull Drawable source, int width, int height,
                                              @NonNull g_2 options) {
        return SimpleDrawableResource.create(source);
    }
}
