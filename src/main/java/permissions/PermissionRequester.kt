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
            fragmentManager.beginTransaction()
                .add(RequestFragment(missing.toTypedArray(), emitter), TAG)
                .commitNow()
        }
    }

    /** Asks once when created, emits the answer and removes itself. */
    class RequestFragment(
        private val permissions: Array<String>,
        private val emitter: ObservableEmitter<PermissionResult>
    ) : Fragment() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            requestPermissions(permissions, REQUEST_CODE)
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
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
