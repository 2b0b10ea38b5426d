package permissions

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

/**
 * Asks for runtime permissions from a fragment or an activity. Permissions already granted answer
 * at once; otherwise a headless fragment asks the system and emits its answer.
 */
class PermissionRequester private constructor(
    private val context: Context,
    private val fragmentManager: FragmentManager
) {
    constructor(fragment: Fragment) : this(fragment.requireContext(), fragment.childFragmentManager)
    constructor(activity: FragmentActivity) : this(activity, activity.supportFragmentManager)

    fun request(vararg permissions: String): Observable<PermissionResult> {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) return Observable.just(PermissionResult(true, false))
        return Observable.create { emitter ->
            val fragment = RequestFragment()
            fragment.permissions = missing.toTypedArray()
            fragment.emitter = emitter
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow()
        }
    }

    /**
     * Asks once when created, emits the answer and removes itself. One restored after the
     * activity was recreated has no one to answer to and only removes itself.
     */
    class RequestFragment : Fragment() {
        var permissions: Array<String> = emptyArray()
        var emitter: ObservableEmitter<PermissionResult>? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (emitter == null) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            } else {
                requestPermissions(permissions, REQUEST_CODE)
            }
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val emitter = emitter ?: return
            if (requestCode != REQUEST_CODE) return
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            val rationale = !granted && permissions.any { shouldShowRequestPermissionRationale(it) }
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            emitter.onNext(PermissionResult(granted, rationale))
            emitter.onComplete()
        }
    }

    companion object {
        const val TAG = "PermissionRequester"
        private const val REQUEST_CODE = 42
    }
}
