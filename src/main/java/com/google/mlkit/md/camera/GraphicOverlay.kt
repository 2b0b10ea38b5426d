package com.google.mlkit.md.camera

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The view drawn over the camera preview. Image coordinates map onto it by a scale factor, which
 * stays 1 until a preview size is known.
 */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var widthScaleFactor = 1.0f

    /** Maps an x value (or a width) in image coordinates to overlay coordinates. */
    fun translateX(x: Float): Float = x * widthScaleFactor
}
