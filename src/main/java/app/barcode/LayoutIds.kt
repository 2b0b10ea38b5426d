package app.barcode

import com.velberio.minishop.R

/** Layout ids used by the barcode scanner. */
object LayoutIds {
    val activity_live_barcode = R.layout.activity_live_barcode
}
