/*
 * Shows a dialog with no title that holds a camera scanner view and a close button, and passes the
 * text of a decoded code to a listener. On first display, super.show runs onCreate, which finds
 * the views, so the scanner view exists before show attaches the result handler and starts the
 * camera. dismiss stops the camera, so closing with the button and closing after a result both
 * release it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.velberio.minishop.R;
import com.velberio.minishop.phone.commons.thirdparty.AnalyticsTracker;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import app.util3.AppLog;

public class QrCodeScannerDialog extends Dialog {

    private ZXingScannerView scannerView;
    private Button closeButton;
    private QrCodeResultListener resultListener;

    protected QrCodeScannerDialog() {
        super(null);
    }

    public QrCodeScannerDialog(Context context, QrCodeResultListener resultListener) {
        super(context);
        this.resultListener = resultListener;
    }


    private void setupCloseButton() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // scannerView is set only in onCreate, so dismiss requires the dialog to have been shown
        // once.
        super.dismiss();
        scannerView.stopCamera();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_qrcode_scanner);
        scannerView = findViewById(R.id.dialog_qrcode_scanner_scannerView);
        closeButton = findViewById(R.id.dialog_qrcode_scanner_closeButton);
        setupCloseButton();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void show() {
        super.show();
        AnalyticsTracker.logScreen(this.getClass().getName());
        // If onCreate did not produce a scanner view, the dialog shows without scanning.
        if (scannerView != null) {
            scannerView.setResultHandler(new ZXingScannerView.ResultHandler() {
                @Override
                public void handleResult(Result rawResult) {
                    if (resultListener != null) {
                        try {
                            // Dismisses first, which stops the camera, and then passes the text
                            // on; a listener exception is logged. Without a listener a result
                            // changes nothing and the dialog stays open.
                            dismiss();
                            resultListener.onResult(rawResult.getText());
                        } catch (Exception e) {
                            AppLog.error(e);
                        }

                    }

                }
            });
            scannerView.startCamera();
        }
    }


    public interface QrCodeResultListener {
        void onResult(String text);
    }

}
