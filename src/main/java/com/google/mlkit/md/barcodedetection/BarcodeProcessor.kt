package com.google.mlkit.md.barcodedetection

import android.graphics.Point
import android.graphics.Rect
import com.google.mlkit.md.camera.GraphicOverlay
import com.google.mlkit.md.camera.WorkflowModel
import com.google.mlkit.md.camera.WorkflowModel.WorkflowState
import com.google.mlkit.md.settings.PreferenceUtils
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Looks for a barcode in each camera frame (NV21, decoded with ZXing) and moves the workflow on:
 * DETECTING while none is seen, CONFIRMING while the one seen is too small, DETECTED with the
 * barcode once it is big enough. Frames that arrive while one is being decoded are dropped.
 */
class BarcodeProcessor(private val graphicOverlay: GraphicOverlay, private val workflowModel: WorkflowModel) {
    private val reader = MultiFormatReader()
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val busy = AtomicBoolean(false)

    fun process(data: ByteArray, width: Int, height: Int) {
        if (!busy.compareAndSet(false, true)) return
        executor.execute {
            try {
                onResult(decode(data, width, height))
            } finally {
                busy.set(false)
            }
        }
    }

    fun stop() {
        executor.shutdown()
    }

    /** Decodes one frame on the calling thread; null when it holds no readable barcode. */
    fun decode(data: ByteArray, width: Int, height: Int): Barcode? {
        val source = PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)
        return try {
            toBarcode(reader.decodeWithState(BinaryBitmap(HybridBinarizer(source))))
        } catch (e: NotFoundException) {
            null
        } finally {
            reader.reset()
        }
    }

    private fun onResult(barcode: Barcode?) {
        if (barcode == null) {
            workflowModel.workflowState.postValue(WorkflowState.DETECTING)
        } else if (PreferenceUtils.getBarcodeSizeScale(graphicOverlay, barcode) < 1) {
            workflowModel.workflowState.postValue(WorkflowState.CONFIRMING)
        } else {
            workflowModel.workflowState.postValue(WorkflowState.DETECTED)
            workflowModel.detectedBarcode.postValue(barcode)
        }
    }

    private fun toBarcode(result: Result): Barcode {
        val points = result.resultPoints.orEmpty().map { Point(it.x.toInt(), it.y.toInt()) }.toTypedArray()
        val box = if (points.isEmpty()) Rect() else
            Rect(points.minOf { it.x }, points.minOf { it.y }, points.maxOf { it.x }, points.maxOf { it.y })
        return Barcode(object : BarcodeSource {
            override fun getFormat() = Barcode.FORMAT_UNKNOWN
            override fun getValueType() = Barcode.TYPE_TEXT
            override fun getBoundingBox() = box
            override fun getCalendarEvent(): Barcode.CalendarEvent? = null
            override fun getContactInfo(): Barcode.ContactInfo? = null
            override fun getDriverLicense(): Barcode.DriverLicense? = null
            override fun getEmail(): Barcode.Email? = null
            override fun getGeoPoint(): Barcode.GeoPoint? = null
            override fun getPhone(): Barcode.Phone? = null
            override fun getSms(): Barcode.Sms? = null
            override fun getUrl(): Barcode.UrlBookmark? = null
            override fun getWifi(): Barcode.WiFi? = null
            override fun getDisplayValue() = result.text
            override fun getRawValue() = result.text
            override fun getRawBytes(): ByteArray? = result.rawBytes
            override fun getCornerPoints() = points
        })
    }
}
