package app.barcode

import com.velberio.minishop.R

/** Animator ids used by the barcode scanner. */
object AnimatorIds {
    val bottom_prompt_chip_enter = R.animator.bottom_prompt_chip_enter
}
