/*
 * Encodes a string as a QR code bitmap with QrCodeEncoder and shows it in an AlertDialog with a
 * close button. Encoding runs first in show(), so a WriterException reaches the caller before any
 * view is built.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velberio.minishop.R;
import com.velberio.minishop.phone.commons.thirdparty.AnalyticsTracker;
import com.google.zxing.WriterException;

import app.qrcode.QrCodeEncoder;

public class QrCodeDialog {

    Dialog dialog;
    Button closeButton;
    LinearLayout layout;
    ImageView qrImage;
    Context context;
    Bitmap qrBitmap;
    private String content;

    public QrCodeDialog(Context context, String content) {
        this.context = context;
        this.content = content;
    }

    public void show() throws WriterException {
        AnalyticsTracker.logScreen(getClass().getName());

        qrBitmap = QrCodeEncoder.encode(content);

        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.qr_code_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);

        qrImage = layout.findViewById(R.id.qr_code_dialog_imvQRImage);
        closeButton = layout.findViewById(R.id.qr_code_dialog_btnClose);

        qrImage.setImageBitmap(qrBitmap);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is assigned before the dialog is shown, so it is set by the time this
                // button can be clicked.
                dialog.dismiss();
            }
        });

        dialog = builder.create();
        dialog.show();
    }
}
