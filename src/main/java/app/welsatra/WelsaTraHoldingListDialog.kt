/*
 * Full-screen dialog listing held WelsaTraObject drafts and letting the user pick or delete one.
 * It is both the adapter's listener and the presenter's view: picking forwards to
 * HoldingListListener and closes, while deleting goes to WelsaTraHoldingListPresenter, whose
 * callback passes the deleted record to the listener and installs a fresh adapter over the list it
 * returns. A failed delete appears as a toast; other BaseView calls go to ErrorHandler or an alert
 * dialog.
 */
package app.welsatra

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ViewIds
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.WelsaTraObject

class WelsaTraHoldingListDialog(private var reqTemps: List<WelsaTraObject>,
                               private val listener: HoldingListListener?) : DialogFragment(), WelsaTraHoldingAdapter.AdapterListener, WelsaTraHoldingView {
    /**
     * Built at construction with this dialog as its view, so delete results come back through
     * onWelsaTraDeleted or showLoadFailed.
     */
    private val presenter: WelsaTraHoldingListPresenter = WelsaTraHoldingListPresenter(this)

    // For the fragment manager, which rebuilds a showing dialog after a recreation; such a dialog
    // has lost its drafts and listener and closes itself in onCreate.
    constructor() : this(emptyList(), null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    interface HoldingListListener {
        fun onWelsaTraSelected(welsaTraObject: WelsaTraObject)
        fun onWelsaTraDeleted(welsaTraObject: WelsaTraObject)
    }

    private fun onCloseClick(dialog: WelsaTraHoldingListDialog, view: View) {
        dialog.dismiss()
    }

    override fun onItemSelected(welsaTraObject: WelsaTraObject) {
        listener?.onWelsaTraSelected(welsaTraObject)
        dismiss()
    }

    /**
     * The list is not changed here; it refreshes only when onWelsaTraDeleted is called back.
     */
    override fun onItemDelete(welsaTraObject: WelsaTraObject) {
        presenter.deleteWelsaTra(welsaTraObject)
    }

    /**
     * The presenter calls this when the delete request fails.
     */
    override fun showLoadFailed() {
        Toast.makeText(context, R.string.cannot_load_holding_list, Toast.LENGTH_LONG).show()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature has to be requested before the dialog's content is set, so it is done
        // here, before the view is attached.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_req_temp_holding_list, container, false)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        // The window exists once the dialog has been created; MATCH_PARENT in both directions
        // makes it fill the screen, and the white drawable gives it a plain background.
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageButton>(ViewIds.imbClose).setOnClickListener { onCloseClick(this, it) }
        requireView().findViewById<RecyclerView>(ViewIds.welsaTraHoldingListRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@WelsaTraHoldingListDialog.context)
            // The adapter gets the list as it is at this point; later changes arrive only through
            // onWelsaTraDeleted.
            adapter = WelsaTraHoldingAdapter(reqTemps, this@WelsaTraHoldingListDialog)
        }
    }

    /**
     * After a successful delete the listener hears of the removed record first, then the field and
     * a new adapter take the list returned by the use case, which redraws every row.
     */
    override fun onWelsaTraDeleted(deletedWelsaTra: WelsaTraObject, reqTemps: List<WelsaTraObject>) {
        this.listener?.onWelsaTraDeleted(deletedWelsaTra)
        this.reqTemps = reqTemps
        requireView().findViewById<RecyclerView>(ViewIds.welsaTraHoldingListRecyclerView).apply {
            adapter = WelsaTraHoldingAdapter(reqTemps, this@WelsaTraHoldingListDialog)
        }
    }

    // The rest of BaseView, handled as the app's fragments handle it.
    override fun onResult(error: app.base.ErrorResponse?) = app.base.ErrorHandler.handleResult(this, error)

    override fun showErrorType(errorType: app.util3.ApiErrorCode?) = app.base.ErrorHandler.handleErrorType(this, errorType)

    override fun onThrowable(t: Throwable?) = app.base.ErrorHandler.handleThrowable(this, t)

    override fun showError(titleResId: Int, messageResId: Int) =
        app.dialog2.AlertMessageDialog(requireContext(), titleResId, messageResId).show()

    override fun showInfo(message: String?) =
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()

    /**
     * No loading or content states are shown in this dialog, so this and hideLoading do nothing.
     */
    override fun showContent() {}

    override fun hideLoading() {}
}
