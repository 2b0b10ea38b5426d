package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import app.imageloader.ImageLoader;

import com.bumptech.glide.Registry;

public abstract class GlideModuleBase {
  
  /**
   * Does nothing by default; subclasses override it only to add components.
   */
  public void registerComponents(@NonNull Context context, @NonNull ImageLoader glide,
      @NonNull Registry registry) {
  }
}
