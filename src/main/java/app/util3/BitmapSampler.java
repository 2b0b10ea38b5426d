package app.util3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * sample size calculation and scaled decoding of images
 */
public class BitmapSampler {
    public enum ScaleMode {
        CROP,   // choose the sample size so that the outbound dimension is at least as big as requested
                // (if one is larger but matches the aspect ratio, it is centered when loaded)
        FIT     // choose the sample size so that both dimensions are at least as big as requested
                // (if the aspect ratio does not match, it is not centered when loaded)
    }

    /**
     * calculate required sample size
     * @param img_width         width of image
     * @param img_height        height of image
     * @param dst_width         required display width
     * @param dst_height        required display height
     * @param mode              "fit" or "crop" modes
     * @return                  suggested sample size
     */
    public static int calculateSampleSize(int img_width, int img_height, int dst_width, int dst_height, ScaleMode mode) {
        // calculate the actual scaling factor
        float src_aspect = ((float)img_width)/((float)img_height);
        // Destination sizes must be non-zero; the integer divisions below throw
        // ArithmeticException on zero.
        float dst_aspect = ((float)dst_width)/((float)dst_height);

        if (mode == ScaleMode.FIT) {
            // FIT divides along the source's relatively wider side, e.g. 4000x3000 into 400x400
            // gives 4000 / 400 = 10.
            if (src_aspect > dst_aspect)
                return img_width / dst_width;
            else
                return img_height / dst_height;
        } else {
            // CROP divides along the other side. The same example gives 3000 / 400 = 7, since
            // integer division rounds down.
            if (src_aspect > dst_aspect)
                return img_height / dst_height;
            else
                return img_width / dst_width;
        }
    }

    /**
     * resize/resample image
     * @param filename          filename of image on disk
     * @param dst_width         required display width
     * @param dst_height        required display height
     * @param mode              "fit" or "crop" modes
     * @return                  resampled image
     */
    public static Bitmap decodeScaledBitmap(String filename, int dst_width, int dst_height, ScaleMode mode) {
        // set scaling ratio so that it does not require excessive memory
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight; no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, options);

        // calculate the size of the image
        options.inJustDecodeBounds = false;
        // The decoder rounds inSampleSize down to a power of two and treats values below 1 as 1,
        // so 7 decodes at 1/4 size.
        options.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight, dst_width, dst_height, mode);

        // Returns null if the file cannot be decoded.
        return BitmapFactory.decodeFile(filename, options);
    }

}
