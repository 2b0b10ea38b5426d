package com.google.mlkit.md.settings

import android.content.Context
import android.graphics.RectF
import android.preference.PreferenceManager
import androidx.annotation.StringRes
import app.barcode.StringIds
import com.google.android.gms.common.images.Size
import com.google.mlkit.md.camera.CameraSizePair
import com.google.mlkit.md.camera.GraphicOverlay
import com.google.mlkit.vision.barcode.common.Barcode

/**
 * Every read and write here goes through the app's default SharedPreferences, with keys resolved
 * from string resources.
 */
object PreferenceUtils {
    private fun getBooleanPref(context: Context, @StringRes prefKeyId: Int, defaultValue: Boolean): Boolean {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        val prefKey = context.getString(prefKeyId)
        return sharedPref.getBoolean(prefKey, defaultValue)
    }

    /**
     * Mengambil integer preference dari SharedPreferences.
     *
     * @param context context yang diperlukan untuk mengakses SharedPreferences
     * @param prefKeyId resource id dari kunci preference dalam R.string
     * @param defaultValue nilai default kalau kunci nggak ditemukan
     */
    private fun getIntPref(context: Context, @StringRes prefKeyId: Int, defaultValue: Int): Int {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        val prefKey = context.getString(prefKeyId)
        return sharedPref.getInt(prefKey, defaultValue)
    }

    /** Returns the [RectF] representing the region-of-interest user sets from the settings.
     *
     * @param overlay  The overlay of the camera, used to get the display dimensions
     */
    fun getReticleRect(overlay: GraphicOverlay): RectF {
        val context = overlay.context
        val overlayWidth = overlay.width.toFloat()
        val overlayHeight = overlay.height.toFloat()
        // The reticle size is a percentage of the overlay, 80% wide and 35% high by default. A
        // 1000x2000 overlay gives an 800x700 box.
        val boxWidth = getIntPref(context, StringIds.pref_key_barcode_reticle_width, 80) * overlayWidth / 100
        val boxHeight = getIntPref(context, StringIds.pref_key_barcode_reticle_height, 35) * overlayHeight / 100
        val cx = overlayWidth / 2
        val cy = overlayHeight / 2
        // The box is centred on the overlay. With the 800x700 box above, the result is (100, 650,
        // 900, 1350).
        return RectF(cx - boxWidth / 2, cy - boxHeight / 2, cx + boxWidth / 2, cy + boxHeight / 2)
    }

    /**
     * Menghitung faktor penyesuaian (scale) untuk bounding box barcode di preview kamera.
     *
     * @param overlay overlay kamera untuk mengakses dimensi & converter
     * @param barcode barcode yang diperiksa
     */
    fun getBarcodeSizeScale(overlay: GraphicOverlay, barcode: Barcode): Float {
        val context = overlay.context
        val shouldCheckBarcodeSize = getBooleanPref(context, StringIds.pref_key_enable_barcode_size_check, false)
        // The size check is off by default. In that case every barcode counts as full size.
        if (!shouldCheckBarcodeSize) {
            return 1.0f
        }
        val reticleRectWidth = getReticleRect(overlay).width()
        // The width is mapped from image to overlay coordinates so it can be compared with the
        // reticle width. A barcode with no bounding box counts as width 0 and scales to 0.
        val barcodeWidth = overlay.translateX(barcode.boundingBox?.width()?.toFloat() ?: 0.0f)
        val minimumBarcodeWidthPercentage = getIntPref(
            context,
            StringIds.pref_key_minimum_barcode_width,
            50
        )
        val minimumBarcodeWidth = reticleRectWidth * minimumBarcodeWidthPercentage / 100
        // The result is capped at 1, so any barcode at or above the minimum width scores 1. With
        // an 800 reticle and the 50% default the minimum is 400, so a barcode 200 wide scores 0.5.
        return (barcodeWidth / minimumBarcodeWidth).coerceAtMost(1.0f)
    }

    fun getCameraSizePair(context: Context): CameraSizePair? {
        return try {
            val prefKeyForPreviewSize = context.getString(StringIds.pref_key_rear_camera_preview_size)
            val prefKeyForPictureSize = context.getString(StringIds.pref_key_rear_camera_picture_size)
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
            // A missing key fails at !! and a malformed string fails in parseSize. Both are
            // caught, and the method returns null instead of a partial pair.
            val previewSize = Size.parseSize(sharedPref.getString(prefKeyForPreviewSize, null)!!)
            val pictureSize = Size.parseSize(sharedPref.getString(prefKeyForPictureSize, null)!!)
            CameraSizePair(previewSize, pictureSize)
        } catch (e: Exception) {
            null
        }
    }

    fun setStringPref(context: Context, @StringRes prefKeyId: Int, value: String?) {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        val prefKey = context.getString(prefKeyId)
        // apply() commits to memory now and writes to disk in the background.
        sharedPref.edit().putString(prefKey, value).apply()
    }

    /**
     * Returns if delay loading barcode result feature is enabled.
     */
    fun shouldDelayLoadingBarcodeResult(context: Context): Boolean {
        return getBooleanPref(context, StringIds.pref_key_delay_loading_barcode_result, false)
    }
}
