/*
 * A dialog fragment offering three actions (show the holding list, add a product, add a vendor)
 * plus a close button. onViewCreated wires each control to a handler that forwards the choice to
 * the optional MoreOptionListener and then dismisses the dialog; close only dismisses. The
 * listener comes through the constructor or setListener, and with none set a choice still closes
 * the dialog without reaching anyone.
 */
package app.welsatra

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import app.resources2.ViewIds
import com.velberio.minishop.R

class MoreOptionDialog(private var listener: MoreOptionListener? = null) : DialogFragment() {
    interface MoreOptionListener {
        fun onAddNewVendor()
        fun onAddNewProduct()
        fun onShowHoldingList()
    }

    /**
     * newInstance builds a dialog with no listener, so setListener has to be called before a
     * choice can be reported.
     */
    companion object MoreOptionDialogFactory {
        @JvmStatic
        fun newInstance() : MoreOptionDialog {
            return MoreOptionDialog(null)
        }
    }

    private fun onShowHoldingListClick(dialog: MoreOptionDialog, view: View) {
        dialog.listener?.onShowHoldingList()
        dialog.dismiss()
    }

    private fun onAddNewProductClick(dialog: MoreOptionDialog, view: View) {
        dialog.listener?.onAddNewProduct()
        dialog.dismiss()
    }

    private fun onAddNewVendorClick(dialog: MoreOptionDialog, view: View) {
        dialog.listener?.onAddNewVendor()
        dialog.dismiss()
    }

    private fun onCloseClick(dialog: MoreOptionDialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Can be called before or after the dialog is shown, since the handlers read the listener only
     * at click time; passing null makes later choices just close the dialog.
     */
    fun setListener(listener: MoreOptionListener?) {
        this.listener = listener
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_more_option_for_create_req, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The radio buttons act as plain tap targets: each click closes the dialog, so their
        // checked state is never read.
        requireView().findViewById<RadioButton>(ViewIds.rdbShowHoldingList).setOnClickListener {this.onShowHoldingListClick(this, it)}
        requireView().findViewById<RadioButton>(ViewIds.rdbAddNewProduct).setOnClickListener{ this.onAddNewProductClick(this, it) }
        requireView().findViewById<RadioButton>(ViewIds.rdbAddNewVendor).setOnClickListener{ this.onAddNewVendorClick(this, it) }
        requireView().findViewById<ImageButton>(ViewIds.btnClose).setOnClickListener{ this.onCloseClick(this, it) }
    }
}
