package com.google.mlkit.md.barcodedetection

/** One labelled value read from a barcode. */
class BarcodeField(val label: String, val value: String)
