/*
 * Shows a zoomable preview of a requisition image kept at a fixed path in the temp directory and
 * offers to email it to the requisition's vendor. The send action loads the requisition by id and
 * then its vendor, builds a subject from the requisition id, and passes the image as a content URI
 * to sendEmail. sendEmail hands a multi-attachment send intent to the system. The image is only
 * read here, so it must already be written before showRequisition runs.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.ReqObject;
import com.velberio.minishop.domain.dbobjects.VendorObject;
import com.velberio.minishop.phone.commons.thirdparty.AnalyticsTracker;
import com.velberio.minishop.uicomponent.ZoomableImageView;

import java.io.File;
import java.util.ArrayList;

import app.dao.QueryDao;
import app.dao.factory.RequisitionDaoFactory;
import app.dao.factory.VendorDaoFactory;
import app.util3.AppLog;
import app.util3.AppSettings;

public class RequisitionDialog {


    Activity activity;
    long requisitionId;
    View dialogView;
    RequisitionListener listener;

    public RequisitionDialog(Activity activity, long requisitionId) {
        this.activity = activity;
        this.requisitionId = requisitionId;
    }



    public void showRequisition() {
        AnalyticsTracker.logScreen(this.getClass().getName());
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);


        ZoomableImageView imageView = new ZoomableImageView(activity);
        File receiptFile = new File(AppSettings.tempDir + "/Requisition.jpg");
        // If the file is missing, the image view stays empty, but the dialog still opens and Send
        // still uses the same path.
        if (receiptFile.exists()) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(receiptFile.getAbsolutePath()));
        }

        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_review_req, null);

        builder.setView(imageView);


        // Close needs no action because AlertDialog dismisses on any of its buttons.
        builder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });


        builder.setPositiveButton(R.string.send, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                QueryDao reqDao = RequisitionDaoFactory.get(activity);
                QueryDao vendorDao = VendorDaoFactory.create(activity);
                // A failure to load the requisition or its vendor, or a file outside the
                // provider's configured roots (getUriForFile throws IllegalArgumentException in
                // that case), is only logged, and no email opens.
                try {

                    ReqObject po = (ReqObject) reqDao.getById(requisitionId);
                    VendorObject vendor = (VendorObject) vendorDao.getById(po.VendorId);
                    String[] TO = new String[1];
                    // The vendor's email is the single recipient.
                    TO[0] = vendor.Email;
                    // For requisition 42 the subject reads as the localized "purchase order", " -
                    // ", the localized "code", ": 42".
                    String subject = activity.getString(R.string.purchase_order) + " - " + activity.getString(R.string.code) + ": " + requisitionId;
                    ArrayList<String> f = new ArrayList<>();
                    f.add(AppSettings.tempDir + "/Requisition.jpg");
                    ArrayList<Uri> uris = new ArrayList<>();
                    // The authority must match the FileProvider declared for the app; the URI
                    // replaces the raw path, which another app could not read directly.
                    uris.add(FileProvider.getUriForFile(activity, "com.velberio.minishop.provider", new File(AppSettings.tempDir + "/Requisition.jpg")));
                    sendEmail(TO, subject, "", uris);
                } catch (IllegalArgumentException e) {
                    AppLog.error(e);
                } catch (Exception e) {
                    AppLog.error(e);
                }
            }
        });

        builder.show();
    }


    public void sendEmail(String[] recipient, String subject, String message, ArrayList<Uri> fileUri) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // A wildcard type lets any app that handles multiple sends offer to take the intent.
        emailIntent.setType("*/*");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, recipient);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
        emailIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // Lets the mail app read the content URIs without any storage permission.
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // If no app can handle the intent, startActivity throws; when sendEmail is called from
        // Send, that exception is caught and logged.
        activity.startActivity(emailIntent);
    }


    public void setListener(RequisitionListener listener) {
        this.listener = listener;
    }

    public interface RequisitionListener {
    }

}
