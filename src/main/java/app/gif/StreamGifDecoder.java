/*
 * A Glide decoder that accepts an InputStream only when animation is not disabled and the header
 * parsers identify it as a GIF. decode reads the whole stream into memory, wraps the bytes in a
 * ByteBuffer and hands them to the ByteBuffer GIF decoder with the same size and options.
 * readStream copies in 16 KB chunks. If a read fails, it logs and returns null, and decode then
 * returns null.
 */
package app.gif;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
  private final List<ImageHeaderParser> parsers;
  private final ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder;
  private final ArrayPool arrayPool;

  public StreamGifDecoder(List<ImageHeaderParser> parsers,
      ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder, ArrayPool arrayPool) {
    this.parsers = parsers;
    this.gifDecoder = gifDecoder;
    this.arrayPool = arrayPool;
  }

  @Override
  public Resource<GifDrawable> decode(@NonNull InputStream source, int width, int height,
      @NonNull Options options) throws IOException {
    byte[] data = readStream(source);
    // A null array means the read failed, so no resource is produced instead of throwing.
    if (data == null) {
      return null;
    }
    ByteBuffer byteBuffer = ByteBuffer.wrap(data);
    return gifDecoder.decode(byteBuffer, width, height, options);
  }

  @Override
  public boolean handles(@NonNull InputStream source, @NonNull Options options)
      throws IOException {
    // The flag is tested first, so when animation is disabled the stream is never passed to the
    // header parsers.
    return !options.get(GifOptions.DISABLE_ANIMATION)
        && com.bumptech.glide.load.ImageHeaderParserUtils.getType(
            parsers, source, arrayPool) == ImageHeaderParser.ImageType.GIF;
  }

  private static byte[] readStream(InputStream is) {
    ByteArrayOutputStream byteStream = new ByteArrayOutputStream(16384);
    try {
      byte[] buffer = new byte[16384];
      int len;
      // read returns -1 at end of stream, and only the first len bytes of each chunk are written,
      // so short reads are kept correctly.
      while ((len = is.read(buffer)) != -1) {
        byteStream.write(buffer, 0, len);
      }
      byteStream.flush();
    } catch (IOException e) {
      // The warning is written only when WARN logging is enabled for this tag.
      if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
        Log.w("StreamGifDecoder", "Error reading data from stream", e);
      }
      return null;
    }
    return byteStream.toByteArray();
  }
}
