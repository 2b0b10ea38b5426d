package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import com.bumptech.glide.Registry;

/**
 * Module contract for registering image loader components and applying builder options.
 */
@Deprecated
public interface GlideModule {
  /**
   * Every argument is annotated non-null, so implementations need not check for null.
   */
  void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry);

  void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder);
  
}
