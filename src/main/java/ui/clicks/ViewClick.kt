/*
 * Installs a new DebouncedClickListener with its own timer, so rapid repeat clicks on this view
 * are ignored.
 */
package ui.clicks

import android.view.View

fun View.setOnDebouncedClickListener(block: () -> Unit) {
    this.setOnClickListener(DebouncedClickListener(block))
}
