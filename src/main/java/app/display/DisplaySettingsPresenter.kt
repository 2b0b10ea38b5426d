// Temporary forward skeleton: waits for its file, app/display/DisplaySettingsPresenter.kt (part G16),
// which runs the start-up use case before it reports.
package app.display

import android.content.Context
import android.util.DisplayMetrics

class DisplaySettingsPresenter(private val view: DisplaySettingsView) {
    fun loadDisplayInfo(context: Context, displayMetrics: DisplayMetrics) {
        view.showSuccess()
    }
}
