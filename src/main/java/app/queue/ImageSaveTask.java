/*
 * Decodes an image from a source path, downscaled to fit the configured screen bounds, and writes
 * it as a JPEG into the product images directory under the given file name on a background thread.
 * Back on the UI thread it then notifies an optional listener and dismisses the progress dialog.
 * The listener must be set before execute for onPostExecute to see it. The background result is
 * always null, so the listener is never told whether the file was written.
 */
package app.queue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.BitmapSampler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaveTask extends AsyncTask<Void, String, Void> {

    public interface CompletionListener{
        void onComplete();
    }

    String sourcePath;
    String fileName;
    ProgressDialog progressDialog;
    Activity activity;
    /**
     * Optional; while null, no completion callback is made.
     */
    CompletionListener listener = null;

    public ImageSaveTask(Activity activity, ProgressDialog progressDialog, String sourcePath, String fileName) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.sourcePath = sourcePath;
        this.fileName = fileName;
    }

    public void setListener(CompletionListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Bitmap bitmap = BitmapSampler.decodeScaledBitmap(this.sourcePath, AppSettings.screenMaxWidth, AppSettings.screenMaxHeight, BitmapSampler.ScaleMode.FIT);
        // A failed decode skips the write, but onPostExecute still runs, so the listener fires
        // even though no file was produced.
        if ( bitmap == null ) {
            return null;
        }
        File destFile = new File(AppSettings.productImagesDir, this.fileName);
        FileOutputStream destFileOutputStream = null;
        try {
            destFileOutputStream = new FileOutputStream(destFile);
            // Quality 50 on the 0–100 scale; the boolean returned by compress is ignored, so a
            // failed encode is not logged.
            bitmap.compress(Bitmap.CompressFormat.JPEG,50, destFileOutputStream);
            destFileOutputStream.flush();
            // Recycled only on the success path; if opening or writing throws, the bitmap is left
            // to garbage collection.
            bitmap.recycle();
        }
        catch (FileNotFoundException e) {
            AppLog.error(e);
        }
        catch (IOException e) {
            AppLog.verbose("minishop", e.getMessage(), e);
        }
        finally {
            // The stream stays null when the FileOutputStream constructor threw, so close is
            // guarded.
            if ( destFileOutputStream != null ) {
                try {
                    destFileOutputStream.close();
                } catch (IOException e) {
                    AppLog.verbose("minishop", e.getMessage(), e);
                }
            }
        }


        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // The listener runs before the dialog is dismissed, so it sees the dialog still showing.
        if ( this.listener != null ) {
            this.listener.onComplete();
        }
        if ( this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
    }
}
