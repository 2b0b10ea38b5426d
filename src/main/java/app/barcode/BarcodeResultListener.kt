/*
 * Callback through which a scan hands back its decoded barcode values.
 */
package app.barcode

interface BarcodeResultListener {
    fun onBarcodesDetected(barcodes: List<String>)
}
