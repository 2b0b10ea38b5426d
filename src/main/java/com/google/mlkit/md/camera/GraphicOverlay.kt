package com.google.mlkit.md.camera

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The view drawn over the camera preview. Image coordinates map onto it by a scale factor, which
 * stays 1 until a preview size is known.
 */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /** The camera image's width, set by CameraSource once the preview starts; 0 until then. */
    @Volatile
    var imageWidth = 0
    private val widthScaleFactor get() = if (imageWidth > 0) width.toFloat() / imageWidth else 1.0f

    /** Maps an x value (or a width) in image coordinates to overlay coordinates. */
    fun translateX(x: Float): Float = x * widthScaleFactor
}
