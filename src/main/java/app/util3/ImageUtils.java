/*
 * Loads image files into bitmaps shrunk by a power-of-two sample factor, rescales bitmaps, draws
 * views into bitmaps, and saves or deletes PNG files named by a numeric id. Full images live under
 * AppSettings.attachmentDir and thumbnails under AppSettings.signatureDir, so the save, load and
 * delete calls for one id reach the same file. The decoding methods throw IOException when reading
 * fails, while the save methods catch errors instead of throwing.
 */
package app.util3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

// -----------------------------------------------------------------------------------------------------
// This class can load an image from file and resample it to specified size where the size is longer
// of width or height.
// -----------------------------------------------------------------------------------------------------
public class ImageUtils {
    public static int defaultSize = 100;
    /**
     * Decodes twice: first only the bounds (inJustDecodeBounds), to learn the size without
     * allocating pixels, then the pixels with inSampleSize set. A new stream is opened each time
     * because the first decode consumes it.
     */
    static public Bitmap loadSampledBitmap(String imagePath, int max) throws IOException {

        // Raw height and width of image
        File file = new File(imagePath);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = new FileInputStream(file);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int h = options.outHeight, w = options.outWidth;
        int sampleSize = 1;
        Bitmap btm;

        if (h > max || w > max) {
            // Counts the halvings that bring the longer side to max, rounded to the nearest, so
            // the result can land above or below max. For 4000x3000 and max 1000,
            // log(0.25)/log(0.5) = 2 gives sample 4, about 1000x750; for max 1500, 1.415 rounds to
            // 1, giving sample 2, about 2000x1500.
            int iterations = (int) Math.round(Math.log((double) max / Math.max(h, w)) / Math.log(.5d));
            sampleSize = (int) Math.pow(2, iterations);
        }

        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        in = new FileInputStream(file);
        btm = BitmapFactory.decodeStream(in, null, options);
        in.close();
        // The caller gets whatever ExifHelper.applyOrientation returns for this path and bitmap.
        btm = ExifHelper.applyOrientation(imagePath, btm);
        return btm;
    }

    public static void deleteFullImage(long id) {
        File f = new File(AppSettings.attachmentDir + "/" + Long.toString(id) + ".png");
        if (f.exists())
            f.delete();
    }

    public static void deleteThumbnail(long id) {
        File f = new File(AppSettings.signatureDir + "/" + Long.toString(id) + ".png");
        if (f.exists())
            f.delete();
    }

    /**
     * Makes the longer side equal to size, keeping the aspect ratio with truncation. The bitmap
     * comes back unchanged only when size exceeds both sides. For 400x200 and size 100: hh =
     * (int)(100 * 0.5) = 50 and ww = 100.
     */
    public static Bitmap scaleToFit(Bitmap bitmap, int size) {
        int ww, hh;
        ww = bitmap.getWidth();
        hh = bitmap.getHeight();

        if ((size > hh) && (size > ww))
            return bitmap;

        if (hh > ww) {
            hh = size;
            ww = (int) (size * ((float) bitmap.getWidth() / bitmap.getHeight()));
        } else if (ww > hh) {
            hh = (int) (size * ((float) bitmap.getHeight() / bitmap.getWidth()));
            ww = size;
        } else if (hh == ww) {
            hh = size;
            ww = size;
        } else {
            ww = hh = -1;
        }
        return Bitmap.createScaledBitmap(bitmap, ww, hh, true);

    }

    /**
     * Only layout is called here, so the view must already be measured, for example with
     * measureView.
     */
    public static Bitmap captureView(View v, int ww, int hh) {
        Bitmap b = Bitmap.createBitmap(ww, hh, Bitmap.Config.ARGB_8888);
        Paint p = new Paint();

        p.setColor(Color.RED);
        p.setStyle(Paint.Style.FILL);

        // Lay out the view at the given size and draw it onto the new bitmap
        Canvas canvas = new Canvas(b);
        v.layout(0, 0, ww, hh);
        v.draw(canvas);
        return b;
    }

    /**
     * decodeFile returns null when the file is missing or can't be decoded.
     */
    public static Bitmap loadThumbnail(long id) throws FileNotFoundException {
        String s = AppSettings.signatureDir + "/" + Long.toString(id) + ".png";
        return BitmapFactory.decodeFile(s);
    }

    public static Size2 measureView(View v) {
        // Uses an exact width of 1080 px and an unspecified height, so the measured height is what
        // the view needs at that width.
        int ww = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        int hh = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        v.measure(ww, hh);
        ww = v.getMeasuredWidth();
        hh = v.getMeasuredHeight();
        return new Size2(ww, hh);
    }

    public static void saveFullImage(Bitmap image, long id) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(AppSettings.attachmentDir + "/" + Long.toString(id) + ".png");
            // PNG is lossless, so the quality 90 has no effect. Failures are only printed.
            image.compress(Bitmap.CompressFormat.PNG, 90, fos);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (Throwable t) {
            }
        }
    }

    public static void saveBitmapToPath(Bitmap image, String path) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            image.compress(Bitmap.CompressFormat.PNG, 90, fos);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Unlike saveFullImage, failures in both writing and closing are also sent to AppLog.
            AppLog.error(ex);
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (Throwable t) {
                AppLog.error(t);
            }
        }
    }

    public static void saveThumbnail(Bitmap bitmap, long id) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(AppSettings.signatureDir + "/" + Long.toString(id) + ".png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (Throwable t) {
            }
        }
    }


    public static class Size2 {
        public int width, height;

        public Size2(int ww, int hh) {
            width = ww;
            height = hh;
        }
    }

    /**
     * Returns bmp itself when the width already matches. Otherwise the height is scaled by the
     * same ratio and truncated, and a matrix scales about the target's centre. For 200x100 to
     * width 50: the target is 50x25 and the pivot is (25, 12.5). The image is drawn at (-75,
     * -37.5), which the matrix maps to (0, 0).
     */
    public static Bitmap scaleToWidth(Bitmap bmp, int width) {
        if (bmp.getWidth() == width) return bmp;
        float f = (width / (float) bmp.getWidth()) * bmp.getHeight();
        Bitmap convertedBitmap = Bitmap.createBitmap(width, (int) f, Bitmap.Config.ARGB_8888);
        final float xratio = convertedBitmap.getWidth() / (float) bmp.getWidth();
        final float yratio = convertedBitmap.getHeight() / (float) bmp.getHeight();
        final float px = convertedBitmap.getWidth() / 2.0f;
        final float py = convertedBitmap.getHeight() / 2.0f;
        Matrix matrix = new Matrix();
        matrix.setScale(xratio, yratio, px, py);
        Canvas canvas = new Canvas(convertedBitmap);
        canvas.setMatrix(matrix);
        canvas.drawBitmap(bmp, px - bmp.getWidth() / 2, py - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        return convertedBitmap;
    }

    /**
     * Decodes as loadSampledBitmap does and then writes through saveBitmapToPath, so read errors
     * throw but write errors are only logged.
     */
    public static void resampleFile(String input, String output, int max) throws IOException {
        // Raw height and width of image
        File file = new File(input);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = new FileInputStream(file);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int h = options.outHeight, w = options.outWidth;
        int sampleSize = 1;
        Bitmap btm;
        if (h > max || w > max) {
            int iterations = (int) Math.round(Math.log((double) max / Math.max(h, w)) / Math.log(.5d));
            sampleSize = (int) Math.pow(2, iterations);
        }

        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        in = new FileInputStream(file);
        btm = BitmapFactory.decodeStream(in, null, options);
        in.close();
        btm = ExifHelper.applyOrientation(input, btm);
        saveBitmapToPath(btm, output);
    }
}
