package com.velberio.minishop.new_barcode

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.barcode.BarcodeResultListener
import app.barcode.BarcodeScannerLauncher
import com.google.android.gms.vision.barcode.Barcode

/**
 * Scans one code with the camera and answers it to the caller as the "Barcode" extra
 * (RESULT_OK). The extras "AutoFocus" and "UseFlash" are the scanner's own settings.
 */
class BarcodeCaptureActivity : FragmentActivity(), BarcodeResultListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) BarcodeScannerLauncher(this, this).start()
    }

    override fun onBarcodesDetected(barcodes: List<String>) {
        val barcode = Barcode()
        barcode.rawValue = barcodes[0]
        barcode.displayValue = barcodes[0]
        setResult(RESULT_OK, Intent().putExtra("Barcode", barcode))
        finish()
    }
}
