/*
 * Shows and edits the note, ship-to address, and receiver name and phone of one requisition
 * record, identified by an id taken from the fragment arguments. onCreate asks the presenter to
 * load the record, and the presenter answers through showMoreInfo or showLoadOthersError. onPause
 * reads the four text fields back and hands them to the presenter to save. The remaining BaseView
 * methods forward to the shared ErrorHandler or show a dialog or toast.
 */
package app.requisition3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.resources2.ViewIds
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.WelsaTraObject

class RequisitionInfoFragment() : Fragment(), RequisitionInfoView {
    /**
     * -1L marks that no id was passed in the arguments; that value is still handed to the
     * presenter unchanged.
     */
    private var welsaTraId: Long = -1L
    private val presenter: RequisitionInfoPresenter = RequisitionInfoPresenter(this)

    /**
     * This method uses requireView, so the layout from onCreateView must already be in place;
     * otherwise requireView throws IllegalStateException.
     */
    override fun showMoreInfo(welsaTraObject: WelsaTraObject) {
        bindNote(welsaTraObject)
        bindShipToAddress(welsaTraObject)

        // Contact person
        this.requireView().findViewById<EditText>(ViewIds.shipToReceiverNameEditText)
            .setText(welsaTraObject.shipToReceiverName)
        this.requireView().findViewById<EditText>(ViewIds.shipToReceiverPhoneEditText)
            .setText(welsaTraObject.shipToPhoneNumber)
    }

    /**
     * A null note or address is written as an empty string.
     */
    private fun bindNote(welsaTraObject: WelsaTraObject) {
        if (welsaTraObject.note == null) {
            this.requireView().findViewById<EditText>(ViewIds.noteEditText).setText("")
        } else {
            this.requireView().findViewById<EditText>(ViewIds.noteEditText).setText(welsaTraObject.note)
        }
    }

    private fun bindShipToAddress(welsaTraObject: WelsaTraObject) {
        if (welsaTraObject.shipToAddress == null) {
            this.requireView().findViewById<EditText>(ViewIds.shipToAddressEditText).setText("")
        } else {
            this.requireView().findViewById<EditText>(ViewIds.shipToAddressEditText)
                .setText(welsaTraObject.shipToAddress)
        }
    }

    override fun showLoadOthersError() {
        Toast.makeText(
            context,
            R.string.cannot_load_others_information_for_requisition,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments the id stays -1L, and with arguments that lack the key, getLong
        // returns the same -1L default.
        if (getArguments() != null) {
            this.welsaTraId = getArguments()!!.getLong(ARG_REQ_TEMP_ID, -1L)
        }

        // The load is requested each time the fragment instance is created, before its view is
        // inflated.
        presenter.loadRequisition(welsaTraId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_vendor_purchase_more_info, container, false)
    }

    override fun onPause() {
        super.onPause()

        // Each pause sends the current field contents to the presenter in the order note, address,
        // receiver name, receiver phone.
        presenter.saveRequisition(
            welsaTraId,
            this.requireView().findViewById<EditText>(ViewIds.noteEditText).getText().toString(),
            this.requireView().findViewById<EditText>(ViewIds.shipToAddressEditText).getText()
                .toString(),
            this.requireView().findViewById<EditText>(ViewIds.shipToReceiverNameEditText).getText()
                .toString(),
            this.requireView()
                .findViewById<EditText>(ViewIds.shipToReceiverPhoneEditText)
                .getText()
                .toString()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val ARG_REQ_TEMP_ID = "ARG_REQ_TEMP_ID"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment RequisitionInfoFragment.
         */
        @JvmStatic
        fun newInstance(welsaTraId: Long): RequisitionInfoFragment {
            // The id travels in the arguments Bundle, which the framework keeps when it recreates
            // the fragment, so onCreate can read it back.
            val fragment = RequisitionInfoFragment()
            val args = Bundle()
            args.putLong(ARG_REQ_TEMP_ID, welsaTraId)
            fragment.setArguments(args)
            return fragment
        }
    }

    // The rest of BaseView, handled as the app's fragments handle it.
    override fun onResult(error: app.base.ErrorResponse?) = app.base.ErrorHandler.handleResult(this, error)

    override fun showErrorType(errorType: app.util3.ApiErrorCode?) = app.base.ErrorHandler.handleErrorType(this, errorType)

    override fun onThrowable(t: Throwable?) = app.base.ErrorHandler.handleThrowable(this, t)

    /**
     * requireContext throws if the fragment is not attached to a context.
     */
    override fun showError(titleResId: Int, messageResId: Int) =
        app.dialog2.AlertMessageDialog(requireContext(), titleResId, messageResId).show()

    override fun showInfo(message: String?) =
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()

    /**
     * This fragment does not track loading or content states, so these methods do nothing.
     */
    override fun showContent() {}

    override fun hideLoading() {}
}
