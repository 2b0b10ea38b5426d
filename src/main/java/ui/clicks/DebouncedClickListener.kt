/*
 * Runs a click action at most once per two-second window, timed on SystemClock.elapsedRealtime;
 * clicks that arrive inside the window are dropped.
 */
package ui.clicks

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(private val block: () -> Unit) : View.OnClickListener {
    private var lastClickTime = 0L
    private val DEBOUNCE_DELAY_MS = 2000

    override fun onClick(view: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < DEBOUNCE_DELAY_MS) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        block()
    }
}
