package app.barcode

import com.velberio.minishop.R

/** String resource ids used by the barcode scanner, its settings among them. */
object StringIds {
    val pref_key_barcode_reticle_width = R.string.pref_key_barcode_reticle_width
    val pref_key_barcode_reticle_height = R.string.pref_key_barcode_reticle_height
    val pref_key_enable_barcode_size_check = R.string.pref_key_enable_barcode_size_check
    val pref_key_minimum_barcode_width = R.string.pref_key_minimum_barcode_width
    val pref_key_rear_camera_preview_size = R.string.pref_key_rear_camera_preview_size
    val pref_key_rear_camera_picture_size = R.string.pref_key_rear_camera_picture_size
    val pref_key_delay_loading_barcode_result = R.string.pref_key_delay_loading_barcode_result
}
