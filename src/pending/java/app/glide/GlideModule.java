package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import app.imageloader.GlideOptions;
import app.imageloader.ImageLoader;

import com.bumptech.glide.Registry;

/**
 * Module contract for registering image loader components and applying builder options.
 */
@Deprecated
public interface GlideModule {
  /**
   * Every argument is annotated non-null, so implementations need not check for null.
   */
  void registerComponents(@NonNull Context context, @NonNull ImageLoader glide,
      @NonNull Registry registry);

  void applyOptions(@NonNull Context context, @NonNull GlideOptions builder);
  
}
