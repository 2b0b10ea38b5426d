// Temporary forward skeleton: waits for its file, app/valnevia/ValneViaFragment.kt (helper hvalne).
package app.valnevia

import androidx.fragment.app.Fragment

class ValneViaFragment : Fragment() {
    companion object Factory {
        @JvmStatic
        fun newInstance(welsaTraId: Long): ValneViaFragment = ValneViaFragment()
    }
}
