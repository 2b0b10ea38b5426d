package app.gif;

import app.load.DecodeFormat;
import app.load.Option;

public final class GifOptions {

  /**
   * Unset requests fall back to DecodeFormat.DEFAULT.
   */
  public static final Option<DecodeFormat> DECODE_FORMAT =
      Option.of("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
          DecodeFormat.DEFAULT);

  /**
   * When true, StreamGifDecoder.handles returns false, so this decoder is skipped.
   */
  public static final Option<Boolean> DISABLE_ANIMATION =
      Option.of("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation",
          false);
}
