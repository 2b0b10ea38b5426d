/*
 * Full-screen dialog that runs the live camera barcode detector and reports raw barcode values to
 * a BarcodeResultListener. onViewCreated finds the views, creates the CameraSource on the graphic
 * overlay and starts observing the WorkflowModel. onResume then attaches a BarcodeProcessor and
 * sets the state to DETECTING, and the state observer starts or stops the camera and updates the
 * prompt chip. Each detected barcode flows from the model's LiveData through onBarcodeUpdated to
 * onBarcodeDetected, where the barcodeReady gate lets one result through at a time. Depending on a
 * KEEP_RUNNING_ARGUMENT flag, the dialog either reopens the gate after a delay or stops the camera
 * and dismisses itself.
 */
package app.barcode

import android.annotation.SuppressLint
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.chip.Chip
import com.google.common.base.Objects
import com.google.mlkit.md.barcodedetection.BarcodeField
import com.google.mlkit.md.barcodedetection.BarcodeProcessor
import com.google.mlkit.md.camera.CameraSource
import com.google.mlkit.md.camera.CameraSourcePreview
import com.google.mlkit.md.camera.GraphicOverlay
import com.google.mlkit.md.camera.WorkflowModel
import com.google.mlkit.md.camera.WorkflowModel.WorkflowState
import com.google.mlkit.vision.barcode.common.Barcode
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("ValidFragment")
class BarcodeScanningDialog(
    private var listener: BarcodeResultListener? = null
) : DialogFragment(), View.OnClickListener {

    /**
     * Read once, on first use, from the fragment arguments; with no arguments or no such key it is
     * false, so by default the dialog closes after the first result.
     */
    private val keepRunning: Boolean by lazy {
        this.arguments?.getBoolean( "KEEP_RUNNING_ARGUMENT") ?: false
    }

    private fun isKeepRunning(): Boolean {
        return keepRunning
    }

    /**
     * Pause in milliseconds before the gate reopens in keep-running mode; at 1000, a code held in
     * front of the camera is reported again only after about a second.
     */
    private var delayMillis: Long = 1000

    private var cameraSource: CameraSource? = null
    private var cameraSourcePreview: CameraSourcePreview? = null
    private var graphicOverlay: GraphicOverlay? = null
    private var settingsButton: View? = null
    private var flashButton: View? = null
    private var bottomPromptChip: Chip? = null
    private var promptAnimator: AnimatorSet? = null
    private var workflowModel: WorkflowModel? = null
    private var workflowState: WorkflowState? = null
    /**
     * Starts open; onBarcodeDetected closes it on each accepted result, and only enableScanning
     * reopens it.
     */
    private var barcodeReady: AtomicBoolean = AtomicBoolean(true)

    /**
     * The gate drops every detection that arrives while an earlier result is still waiting out the
     * delay or the dialog is closing.
     */
    private fun onBarcodeDetected(barcodeValues: List<String>) {
        if (barcodeReady.get()) {
            barcodeReady.set(false)
            listener?.onBarcodesDetected(barcodeValues)
            if (isKeepRunning()) {
                // Posted to the main looper so the gate reopens on the UI thread after
                // delayMillis, while the camera keeps running in the meantime.
                Handler(Looper.getMainLooper()).postDelayed({
                    enableScanning(this)
                }, delayMillis);
            } else {
                stopCameraSource()
                dismiss()
            }
        }
    }

    private fun observeWorkflow() {
        // The model is scoped to this dialog, and this same instance is later handed to the
        // BarcodeProcessor in onResume.
        workflowModel = ViewModelProviders.of(this).get(WorkflowModel::class.java)
        workflowModel!!.workflowState.observe(this, Observer<WorkflowState> { workflowState ->
            onWorkflowStateChanged(
                this,
                workflowState
            )
        })

        // Observes the barcode detected in the live camera preview.
        workflowModel?.detectedBarcode?.observe(this, Observer<Barcode> { barcode ->
            onBarcodeUpdated(this, barcode)
        })
    }

    private fun startCameraSource() {
        // There is nothing to start before onViewCreated has run, or after a failed start has
        // released and cleared the camera.
        if (workflowModel == null || cameraSource == null) {
            return
        }

        // Both DETECTING and CONFIRMING call this method, so the live check keeps the preview from
        // being started twice.
        if (workflowModel!!.isCameraLive) {
            return  // camera already started
        }

        try {
            workflowModel?.markCameraLive()
            cameraSourcePreview?.start(cameraSource!!)
        } catch (e: IOException) {
            // After an IOException the camera is released and set to null; from then on
            // startCameraSource returns early and onResume attaches no frame processor.
            cameraSource!!.release()
            cameraSource = null
        }

    }

    private fun stopCameraSource() {
        if (workflowModel == null) {
            return
        }

        // Only a live camera is stopped, and the flash button's selected state is cleared along
        // with it.
        if (workflowModel!!.isCameraLive) {
            workflowModel?.markCameraFrozen()
            flashButton?.isSelected = false
            cameraSourcePreview?.stop()
        }
    }

    /**
     * Flash switches between the torch and off modes, with the button's selected state recording
     * which one is on; the settings button only disables itself until the next onResume. The
     * overlay and the root view also send clicks here, but they act only if their ids match a
     * branch.
     */
    override fun onClick(view: View) {
        val id = view.id
        when (id) {
            BarcodeDialogIds.close_button -> dismiss()
            BarcodeDialogIds.flash_button -> if (flashButton != null) {
                if (flashButton!!.isSelected) {
                    flashButton!!.isSelected = false
                    if (cameraSource != null) cameraSource!!.updateFlashMode("off")
                } else {
                    flashButton!!.isSelected = true
                    cameraSource?.updateFlashMode("torch")
                }
            }
            BarcodeDialogIds.settings_button -> {
                settingsButton?.isEnabled = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ret = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before the dialog's content is set, so the title is
        // removed here, before the view is created.
        ret.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return ret
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.activity_live_barcode, container, false)
    }

    /**
     * Releases the camera and drops the listener, so the finished dialog holds neither.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (cameraSource != null) {
            cameraSource!!.release()
        }
        cameraSource = null
        listener = null
    }

    override fun onPause() {
        super.onPause()
        workflowState = WorkflowState.NOT_STARTED
        stopCameraSource()
    }

    override fun onResume() {
        super.onResume()
        // Marks the camera frozen so that startCameraSource, reached through the DETECTING state
        // set below, is not skipped because of a stale live mark.
        workflowModel?.markCameraFrozen()
        settingsButton?.isEnabled = true
        // Resetting the recorded state lets the DETECTING posted below pass the equality check in
        // onWorkflowStateChanged, so the camera restarts on every resume.
        workflowState = WorkflowState.NOT_STARTED
        if (cameraSource != null) {
            // A new BarcodeProcessor is bound to the overlay and the workflow model on each
            // resume, so detections from the frames reach the observers set up in observeWorkflow.
            cameraSource!!.setFrameProcessor(BarcodeProcessor(graphicOverlay!!, workflowModel!!))
        }
        workflowModel?.setWorkflowState(WorkflowState.DETECTING)
    }

    /**
     * The size is set in onStart, once the dialog window exists, so the dialog fills the screen
     * with a white background.
     */
    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cameraSourcePreview = view.findViewById<CameraSourcePreview>(BarcodeDialogIds.camera_preview)

        graphicOverlay = view.findViewById<GraphicOverlay>(BarcodeDialogIds.camera_preview_graphic_overlay)

        graphicOverlay!!.setOnClickListener(this)
        // The camera source is tied to the overlay, and the same overlay is passed to the
        // BarcodeProcessor in onResume.
        cameraSource = CameraSource(graphicOverlay!!)

        bottomPromptChip = view.findViewById<Chip>(BarcodeDialogIds.bottom_prompt_chip)
        promptAnimator =
                (AnimatorInflater.loadAnimator(requireContext(), AnimatorIds.bottom_prompt_chip_enter)
				as AnimatorSet)
        // The entering animation targets the prompt chip and is started only from
        // onWorkflowStateChanged.
        promptAnimator?.setTarget(bottomPromptChip)

        view.findViewById<View>(BarcodeDialogIds.close_button).setOnClickListener(this)
        flashButton = view.findViewById<View>(BarcodeDialogIds.flash_button)
        flashButton?.setOnClickListener(this)

        settingsButton = view.findViewById<View>(BarcodeDialogIds.settings_button)
        view.setOnClickListener(this)

        // Observers are attached last, once every view they touch has been found.
        observeWorkflow()
    }

    companion object {
        /**
         * Reopens the gate; called from the delayed runnable in keep-running mode.
         */
        private fun enableScanning(dialog: BarcodeScanningDialog) {
            dialog.barcodeReady.set(true)
        }

        /**
         * Ignores null and repeated states and records the new one. DETECTING and CONFIRMING show
         * a prompt and start the camera, SEARCHING shows a prompt and stops it, and every other
         * state hides the chip.
         */
        private fun onWorkflowStateChanged(
            dialog: BarcodeScanningDialog,
            workflowState: WorkflowState?
        ) {
            if (workflowState == null) {
                return
            }

            if (Objects.equal(dialog.workflowState, workflowState)) {
                return
            }

            dialog.workflowState = workflowState

            val wasPromptChipGone = dialog.bottomPromptChip?.visibility == View.GONE

            when (workflowState) {
                WorkflowState.DETECTING -> {
                    dialog.bottomPromptChip?.visibility = View.VISIBLE
                    dialog.bottomPromptChip?.setText(StringIds.prompt_point_at_a_barcode)
                    dialog.startCameraSource()
                }
                WorkflowState.CONFIRMING -> {
                    dialog.bottomPromptChip?.visibility = View.VISIBLE
                    dialog.bottomPromptChip?.setText(StringIds.prompt_move_camera_closer)
                    dialog.startCameraSource()
                }
                WorkflowState.SEARCHING -> {
                    dialog.bottomPromptChip?.visibility = View.VISIBLE
                    dialog.bottomPromptChip?.setText(StringIds.prompt_searching)
                    dialog.stopCameraSource()
                }
                WorkflowState.DETECTED, WorkflowState.SEARCHED -> dialog.bottomPromptChip?.visibility = View.GONE
                else -> dialog.bottomPromptChip?.visibility = View.GONE
            }

            // Plays only when the chip goes from hidden to shown. For example, DETECTED (chip
            // GONE) followed by DETECTING gives wasPromptChipGone true and VISIBLE now, so it
            // plays; DETECTING followed by CONFIRMING starts from VISIBLE, so it does not.
            val shouldPlayPromptChipEnteringAnimation =
                wasPromptChipGone && dialog.bottomPromptChip?.visibility == View.VISIBLE
            if (dialog.promptAnimator != null
                && shouldPlayPromptChipEnteringAnimation
                && !dialog.promptAnimator!!.isRunning)
            {
                dialog.promptAnimator!!.start()
            }
        }

        private fun onBarcodeUpdated(
            dialog: BarcodeScanningDialog,
            barcode: Barcode?
        ) {
            if (barcode != null) {
                val barcodeFieldList =
                    ArrayList<BarcodeField>()
                barcodeFieldList.add(
                    BarcodeField("Raw Value", barcode.rawValue ?: "")
                )

                // Only a non-null raw value is forwarded, always as a one-element list; a barcode
                // without one produces no result.
                barcode.rawValue?.let { dialog.onBarcodeDetected(listOf(it)) }
                return
            }
        }
    }
}
