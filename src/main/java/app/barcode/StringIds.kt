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
    val title_request_camera_permission = R.string.title_request_camera_permission
    val msg_need_access_camera_to_scan_qr_code = R.string.msg_need_access_camera_to_scan_qr_code
    val msg_permission_camera_denied = R.string.msg_permission_camera_denied
    val later = R.string.later
    val grant_permission_now = R.string.grant_permission_now
    val prompt_point_at_a_barcode = R.string.prompt_point_at_a_barcode
    val prompt_move_camera_closer = R.string.prompt_move_camera_closer
    val prompt_searching = R.string.prompt_searching
}
