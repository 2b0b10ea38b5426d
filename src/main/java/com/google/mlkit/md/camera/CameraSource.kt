package com.google.mlkit.md.camera

import android.hardware.Camera
import android.view.SurfaceHolder
import com.google.mlkit.md.barcodedetection.BarcodeProcessor
import com.google.mlkit.md.settings.PreferenceUtils
import java.io.IOException

/**
 * Opens the rear camera, shows its preview and hands each preview frame (NV21) to the frame
 * processor. The preview size is the one chosen in the scanner settings, if any.
 */
@Suppress("DEPRECATION")
class CameraSource(private val graphicOverlay: GraphicOverlay) {
    private var camera: Camera? = null
    private var frameProcessor: BarcodeProcessor? = null
    private var flashMode = Camera.Parameters.FLASH_MODE_OFF

    @Synchronized
    @Throws(IOException::class)
    fun start(surfaceHolder: SurfaceHolder) {
        if (camera != null) return
        val opened = Camera.open() ?: throw IOException("No rear camera on this device")
        camera = opened
        val parameters = opened.parameters
        PreferenceUtils.getCameraSizePair(graphicOverlay.context)?.let {
            parameters.setPreviewSize(it.preview.width, it.preview.height)
        }
        if (parameters.supportedFlashModes?.contains(flashMode) == true) parameters.flashMode = flashMode
        opened.parameters = parameters
        val size = opened.parameters.previewSize
        graphicOverlay.imageWidth = size.width
        opened.setPreviewDisplay(surfaceHolder)
        opened.setPreviewCallback { data, _ -> frameProcessor?.process(data, size.width, size.height) }
        opened.startPreview()
    }

    @Synchronized
    fun stop() {
        camera?.let {
            it.setPreviewCallback(null)
            it.stopPreview()
            it.release()
        }
        camera = null
    }

    /** Stops the camera and the frame processor for good. */
    fun release() {
        stop()
        frameProcessor?.stop()
        frameProcessor = null
    }

    fun setFrameProcessor(processor: BarcodeProcessor) {
        frameProcessor?.stop()
        frameProcessor = processor
    }

    /** [flashMode] is one of Camera.Parameters' FLASH_MODE_ values, e.g. "torch" or "off". */
    @Synchronized
    fun updateFlashMode(flashMode: String) {
        this.flashMode = flashMode
        camera?.let {
            val parameters = it.parameters
            if (parameters.supportedFlashModes?.contains(flashMode) == true) parameters.flashMode = flashMode
            it.parameters = parameters
        }
    }
}
