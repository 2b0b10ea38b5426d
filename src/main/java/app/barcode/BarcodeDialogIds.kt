package app.barcode

import com.velberio.minishop.R

/** View ids of the live barcode scanning dialog. */
object BarcodeDialogIds {
    val close_button = R.id.close_button
    val flash_button = R.id.flash_button
    val settings_button = R.id.settings_button
    val camera_preview = R.id.camera_preview
    val camera_preview_graphic_overlay = R.id.camera_preview_graphic_overlay
    val bottom_prompt_chip = R.id.bottom_prompt_chip
}
