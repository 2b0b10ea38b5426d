/*
 * Static helpers shared by screens: dialing, checking for a PDF viewer or a network, and gating
 * actions on license state with dialogs. The two receipt exports render a bitmap through
 * ReceiptRenderer, hand it to savePdf to write <poDir>/<order id>.pdf, and return that path or
 * null. savePdf wraps the bitmap in margins on a single page and, on a FREE license, adds a footer
 * drawn by drawFooter. One static ProgressDialog is shared between showProgress and
 * dismissProgress.
 */
package app.util3;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.POObject;
import com.velberio.minishop.phone.commons.PhoneMain;
import com.velberio.minishop.phone.system.BuyLicenseFragment;

import app.dao.factory.PoDaoFactory;
import app.dialog2.AlertMessageDialog;
import app.dialog2.UpgradeDialog;
import app.dialog2.UpgradeDialog2;
import app.license.LicenseType;
import app.licenseinfo.FragmentLicenseInfo;
import app.order2.PoSaveResult;
import app.receipt.ReceiptRenderer;
import pdf.render.PageSizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AppUtils {

    /**
     * Only the dialog made by the latest showProgress call is reachable here, so dismissProgress
     * can hide only that one.
     */
    private static ProgressDialog progressDialog;

    /**
     * Opens the dialer prefilled with the number, without placing the call. phone must be
     * non-null, since equals is called on it; blank, single-space and "0" values are ignored, and
     * "0123-456" is cut at the first hyphen to "0123".
     */
    public static void dialPhone(Context context, String phone) {

        if (phone.equals("") || phone.equals(" ") || phone.equals("0")) {
            return;
        }

        if (phone.contains("-")) {
            int index = phone.indexOf("-");
            phone = phone.substring(0, index);
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("", phone, null));
        context.startActivity(intent);

    }

    /**
     * True when at least one activity can handle a default VIEW intent for the application/pdf
     * type.
     */
    public static boolean hasPdfViewer(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("application/pdf");
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Returns AppSettings.adminMode; when it is true, first shows an UpgradeDialog2 whose buttons
     * open BuyLicenseFragment or FragmentLicenseInfo, each only if the activity is a PhoneMain.
     */
    public static boolean checkLicenseExpired(final Activity activity) {
        if (AppSettings.adminMode) {

            UpgradeDialog2 dialog = new UpgradeDialog2(activity, 0, R.string.expired_forbidden);
            dialog.show();
            dialog.setCallback(new UpgradeDialog2.UpgradeCallback() {
                @Override
                public void onUpgrade() {
                    if (activity instanceof PhoneMain) {
                        final BuyLicenseFragment fragment = new BuyLicenseFragment();
                        ((PhoneMain) activity).showFragment(fragment);
                    }
                }

                @Override
                public void onDetail() {
                    if (activity instanceof PhoneMain) {
                        FragmentLicenseInfo fragment = new FragmentLicenseInfo();
                        ((PhoneMain) activity).showFragment(fragment);
                    }
                }
            });

        }

        return AppSettings.adminMode;
    }

    /**
     * On a FREE license shows the feature-limit dialog and returns true; otherwise returns false
     * without any UI.
     */
    public static boolean checkFreeFeatureLimit(Context context) {
        if (AppSettings.licenseType == LicenseType.FREE) {
            new AlertMessageDialog(context, R.string.dialog_title_feature_limit_on_free_license, R.string.dialog_message_feature_limit_on_free_license).show();
        }
        return AppSettings.licenseType == LicenseType.FREE;
    }

    /**
     * Draws the bitmap at (100,100) on a single PDF page and writes it to saveTo; the page is the
     * bitmap width plus 200 wide and its height, raised to PageSizer's base height if smaller,
     * plus 244 tall. For a 600x500 bitmap and a base height of 800 the page is 800x1044. On
     * IOException the partial file is deleted and false returned.
     */
    public static boolean savePdf(Bitmap bitmap, String saveTo) {

        try {
            FileOutputStream fos = new FileOutputStream(saveTo);
            PdfDocument document = new PdfDocument();
            int bitmapHeight = bitmap.getHeight();
            if (bitmap.getHeight() < PageSizer.instance.getBaseHeight()) {
                bitmapHeight = PageSizer.instance.getBaseHeight();
            }
            int freeHeight = 0;
            // Footer top for FREE licenses is the bitmap height plus 100, but no lower than the
            // base height; for the 600x500 example with base 800 it is 800.
            if (AppSettings.licenseType == LicenseType.FREE) {
                freeHeight = bitmap.getHeight() + 100;
                if (freeHeight < PageSizer.instance.getBaseHeight()) {
                    freeHeight = PageSizer.instance.getBaseHeight();
                }
            }

            int width = bitmap.getWidth() + 100 + 100;
            int height = bitmapHeight + 100 + 144;

            // crate a page description
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(width, height, 1).create();
            // start a page
            PdfDocument.Page page = document.startPage(pageInfo);
            Canvas canvas = page.getCanvas();
            Paint paint = new Paint();
            canvas.drawBitmap(bitmap, 100, 100, paint);

            if (AppSettings.licenseType == LicenseType.FREE) {
                drawFooter(canvas, freeHeight, width);
            }

            // The page must be finished before writeTo, and the document is closed afterwards to
            // release its resources.
            document.finishPage(page);
            // write the document content
            document.writeTo(fos);
            // close the document
            document.close();
            return true;
        } catch (IOException e) {
            AppLog.info("error", e.getLocalizedMessage());
            new File(saveTo).delete();
            return false;
        }
    }

    /**
     * Draws a rule between the 100-unit side margins at freeHeight + 10, then the launcher logo at
     * the left margin and the app tagline 60 to its right. The text baseline is footerPos + 40
     * minus half the spare height: footerPos 810 with 20-px text puts it at 840.
     */
    private static void drawFooter(Canvas canvas, int freeHeight, int width) {
        int footerPos = freeHeight + 10;
        Paint footerPaint = new Paint();
        footerPaint.setColor(ResourceUtils.getColor(MyApp.getContext(), R.color.dark_grey_2));
        footerPaint.setTextSize(MyApp.getContext().getResources().getDimensionPixelSize(R.dimen.receipt_pdf_footertext_size));
        footerPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        canvas.drawLine(100, footerPos, width - 100, footerPos, footerPaint);

        //create logo
        Bitmap logo = ReceiptRenderer.createLauncherLogo(MyApp.getContext(), 40);
        String footerText = MyApp.getContext().getString(R.string.sales_management_application);
        Rect bounds = new Rect();
        footerPaint.getTextBounds(footerText, 0, footerText.length(), bounds);
        canvas.drawText(footerText, 100 + 60,
                footerPos + 40 - (40 - bounds.height()) / 2,
                footerPaint
        );

        Rect footerTextBound = new Rect();
        footerPaint.getTextBounds(footerText, 0, footerText.length(), footerTextBound);

        // The logo's top sits 10 below the rule.
        canvas.drawBitmap(logo, 100, 10 + footerPos, footerPaint);
    }

    /**
     * Looks the order up, renders its receipt and saves it as <poDir>/<poId>.pdf, returning that
     * path or null. Errors inside the try are logged and give null; an exception from the lookup
     * before it is not caught here.
     */
    public static String exportReceiptPdf(Context context, long poId) throws IllegalAccessException {
        POObject POObject = PoDaoFactory.create(context).getById(poId);
        try {
            Bitmap bitmap = ReceiptRenderer.createOrderReceipt(context, poId);
            String saveTo = AppSettings.poDir + "/" + poId + ".pdf";
            return savePdf(bitmap, saveTo) ? saveTo : null;
        } catch (Exception e) {
            AppLog.error(e);
            return null;
        }
    }

    /**
     * Formats epoch milliseconds in the device's default time zone; for example 0 in UTC gives
     * 01/01/1970 00:00.
     */
    public static String formatDate(long purchaseDate) {

        // 出力フォーマット作成
        SimpleDateFormat out = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        return out.format(new Date(purchaseDate));
    }

    /**
     * Shows a new progress dialog.
     *
     * @param context Current Activity or Application Context
     */
    public static void showProgress(final Context context) {
        // A fresh dialog is built on every call, so isShowing is false here and the dialog is
        // always shown.
        progressDialog = new ProgressDialog(context);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * hide() makes the dialog invisible without dismissing it; any error is logged instead of
     * thrown.
     */
    public static void dismissProgress() {

        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.hide();
            }
        } catch (Exception e) {
            AppLog.error(e);
        }
    }

    public static String formatFileSize(long bytes, boolean si) {
        // Values below the unit come back as the plain count, e.g. 900 gives "900".
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + "";
        // Number of whole unit steps in bytes: 1536 with unit 1024 gives 1, 2,000,000 with unit
        // 1000 gives 2.
        int exp = (int)(Math.log(bytes) / Math.log(unit));
        String pre = (si ? "" : "").charAt(exp-1) + (si ? "" : "");
        return String.format("", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * Returns false for a null context; otherwise true when an active network is connected or
     * connecting, and false after showing a long no-internet toast.
     */
    public static boolean isNetworkAvailable(Context context) {

        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
            return false;
        }
    }

    public static void playBeep(Context context) {
        MediaPlayer player = MediaPlayer.create(context, R.raw.beep_barcode);
        // Each beep gets its own player, freed once the sound has played.
        player.setOnCompletionListener(mp -> mp.release());
        player.start();
    }

    /**
     * Like exportReceiptPdf, but renders from the order, line list, customer, debt and user data
     * already held in saveResult instead of loading the order; returns the PDF path or null on any
     * failure.
     */
    public static String receiptPdfPath(Context context, PoSaveResult saveResult) {

        POObject PO = saveResult.po;
        String saveTo = AppSettings.poDir + "/" + saveResult.po.POId + ".pdf";
        try {
            Bitmap bitmap = ReceiptRenderer.createPurchaseOrderReceipt(context, saveResult.po, saveResult.list, saveResult.customer, saveResult.debtTrack, saveResult.debtAccount, saveResult.tmUser);
            if (savePdf(bitmap, saveTo)) return saveTo;
        } catch (Exception e) {
            AppLog.error(e);
        }
        return null;
    }

    /**
     * Shows the maximum-users error with an upgrade offer; Close does nothing and Buy opens
     * BuyLicenseFragment. The activity must be a PhoneMain, since onBuy casts it without a check.
     */
    public static void showMaxUsersError(final Activity activity) {
        String msg = activity.getString(R.string.exceed_maximum_user);
        final UpgradeDialog dialog = new UpgradeDialog(activity, R.string.error, msg);
        dialog.show();
        dialog.setCallback(new UpgradeDialog.UpgradeListener() {

            @Override
            public void onClose() {

            }

            @Override
            public void onBuy() {
                final BuyLicenseFragment fragment = new BuyLicenseFragment();
                ((PhoneMain) activity).showFragment(fragment);
            }
        });
    }

}
