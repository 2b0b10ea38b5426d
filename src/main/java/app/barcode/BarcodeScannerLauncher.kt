/*
 * Starts barcode scanning from either a fragment or an activity, and asks for the camera
 * permission first. start requests CAMERA through a PermissionRequester built on whichever host
 * can still be reached. The result then leads to one of three outcomes: the scanning dialog, a
 * rationale dialog, or a denied dialog. Both explanation dialogs offer a button that opens this
 * app's system settings page. Host and listener are held only as weak references, so the launcher
 * never keeps them alive.
 */
package app.barcode

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import permissions.PermissionRequester
import permissions.PermissionResult
import java.lang.ref.WeakReference

class BarcodeScannerLauncher {
    /**
     * Each constructor fills exactly one of fragmentRef and activityRef; the other stays an empty
     * reference, which is how later methods tell which host to use.
     */
    private var fragmentRef: WeakReference<Fragment> = WeakReference(null)
    private var activityRef: WeakReference<FragmentActivity> = WeakReference(null)
    /**
     * Weak, so if the listener has been collected by the time permission is granted, no scanner
     * dialog is shown.
     */
    private var listenerRef: WeakReference<BarcodeResultListener> = WeakReference(null)

    @Suppress("unused")
    constructor(
        fragment: Fragment,
        listener: BarcodeResultListener
    ) {
        this.fragmentRef = WeakReference(fragment)
        this.listenerRef = WeakReference(listener)
    }

    @Suppress("unused")
    constructor(
        activity: FragmentActivity,
        listener: BarcodeResultListener
    ) {
        this.activityRef = WeakReference(activity)
        this.listenerRef = WeakReference(listener)
    }

    @Suppress(names = ["MemberVisibilityCanBePrivate"])
    fun start() {
        requestCameraPermission()
    }

    private fun requestCameraPermission() {
        // The subscribe callback passes this launcher into the companion's onPermissionResult,
        // which picks the next dialog.
        createPermissionBuilder()
            .request(
                Manifest.permission.CAMERA
            )
            .subscribe { permissionResult -> onPermissionResult(this, permissionResult) }
    }

    /**
     * Prefers the fragment while its reference is still live, otherwise the activity; throws
     * RuntimeException when neither host can be reached.
     */
    private fun createPermissionBuilder(): PermissionRequester {
        return if (fragmentRef.get() != null) {
            val fragment: Fragment = fragmentRef.get()!!
            PermissionRequester(fragment)
        } else if (activityRef.get() != null) {
            val activity: FragmentActivity = activityRef.get()!!
            PermissionRequester(activity)
        } else {
            throw RuntimeException("Not set fragment or activity for BarcodeScanningDialogBuilder correctly")
        }
    }

    private fun showScanner() {
        val listener = listenerRef.get()
        if (listener != null) {
            // The dialog is given the listener directly, so scan results go straight to it and not
            // back through this launcher.
            val dialogFragment: DialogFragment = BarcodeScanningDialog(listener)
            if (fragmentRef.get() != null) {
                // With a fragment host the dialog is shown on its parentFragmentManager, the same
                // manager that holds the fragment itself.
                dialogFragment.show(
                    fragmentRef.get()!!.parentFragmentManager,
                    "BarcodeScanningDialog"
                )
            } else {
                dialogFragment.show(
                    activityRef.get()!!.supportFragmentManager,
                    "BarcodeScanningDialog"
                )
            }
        }
    }

    private fun showPermissionRationale() {
        // Context comes from the fragment when present, otherwise from the activity.
        val alertDialog = AlertDialog.Builder(
            fragmentRef.get()?.requireContext() ?: activityRef.get()!!
        )
        // The negative button has a null listener, so choosing later only closes the dialog; the
        // positive button leads to the app settings page.
        alertDialog.setTitle(StringIds.title_request_camera_permission).setMessage(
            StringIds.msg_need_access_camera_to_scan_qr_code
        ).setNegativeButton(
            StringIds.later,
            null
        ).setPositiveButton(StringIds.grant_permission_now, object :
            DialogInterface.OnClickListener {
            override fun onClick(
                dialog: DialogInterface,
                which: Int
            ) {
                onSettingsRequested(this@BarcodeScannerLauncher)
            }
        })

        alertDialog.create().show()
    }

    private fun showPermissionDeniedDialog() {
        val alertDialog = AlertDialog.Builder(
            fragmentRef.get()?.requireContext() ?: activityRef.get()!!
        )
        // Same buttons as the rationale dialog but with the denied message; shown for a refusal
        // where no rationale is called for.
        alertDialog.setTitle(StringIds.title_request_camera_permission).setMessage(StringIds.msg_permission_camera_denied).setNegativeButton(
            StringIds.later,
            null
        ).setPositiveButton(StringIds.grant_permission_now, object :
            DialogInterface.OnClickListener {
            override fun onClick(
                dialog: DialogInterface,
                which: Int
            ) {
                onSettingsRequested(this@BarcodeScannerLauncher)
            }
        })

        alertDialog.create().show()
    }

    /**
     * Opens settings from the fragment's host activity or from the activity, and does nothing if
     * both references have been cleared.
     */
    private fun openAppSettingsFromRef() {
        if (fragmentRef.get() != null) {
            openAppSettings(fragmentRef.get()!!.requireActivity())
        } else if (activityRef.get() != null) {
            openAppSettings(activityRef.get()!!)
        }
    }

    /**
     * Builds an ACTION_APPLICATION_DETAILS_SETTINGS intent whose data is a package: URI for this
     * context's package, which opens this app's details page; FLAG_ACTIVITY_NEW_TASK lets the
     * start work from a non-activity context too.
     */
    fun openAppSettings(context: Context) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse("package:" + context.packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        /**
         * A grant leads to the scanner; a refusal for which the system asks for a rationale shows
         * the explanation dialog; any other refusal shows the denied dialog.
         */
        private fun onPermissionResult(
            launcher: BarcodeScannerLauncher,
            permissionResult: PermissionResult
        ) {
            if (permissionResult.granted) {
                launcher.showScanner()
            } else if (permissionResult.shouldShowRationale) {
                launcher.showPermissionRationale()
            } else {
                launcher.showPermissionDeniedDialog()
            }
        }

        /**
         * Shared by the positive buttons of both explanation dialogs.
         */
        private fun onSettingsRequested(launcher: BarcodeScannerLauncher) {
            launcher.openAppSettingsFromRef()
        }
    }
}
