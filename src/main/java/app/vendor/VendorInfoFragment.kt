/*
 * Shows and changes the vendor attached to a requisition, acting as the view for a
 * VendorInfoPresenter that Koin injects with this fragment as its parameter. newInstance stores an
 * id in the arguments and onCreate reads it back. onViewCreated then asks the presenter for that
 * requisition's vendor and for the full vendor list, and wires the barcode button. The presenter
 * answers through the VendorInfoView methods: a vendor picked from the autocomplete box goes to
 * the presenter, and once onVendorUpdated confirms it, to the host activity through
 * VendorSelectionListener.
 */
package app.vendor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.barcode.BarcodeResultListener
import app.barcode.BarcodeScannerLauncher
import app.base.ErrorHandler
import app.base.ErrorResponse
import app.resources2.ViewIds
import app.ui.autocomplete.VendorAutocompleteAdapter
import app.util3.ApiErrorCode
import app.util3.AppLog
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.VendorContactObject
import com.velberio.minishop.domain.dbobjects.VendorObject
import com.velberio.minishop.uicomponent.button.ImageButtonWithTip
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.ArrayList

/**
 * Vendor information part
 */
class VendorInfoFragment : Fragment(), VendorInfoView,
    AdapterView.OnItemClickListener, BarcodeResultListener {

    /**
     * Resolved lazily on first use, which is in onViewCreated, with this fragment passed as the
     * presenter's view.
     */
    private val presenter: VendorInfoPresenter by inject { parametersOf(this) }
    /**
     * Requisition id; -1 means none was supplied, and the value is passed unchanged to the
     * presenter and to the selection listener.
     */
    private var customerId = -1L

    /**
     * Vendor currently shown; it is set only through showVendorInfo, and onItemClick compares
     * against it to decide whether to reload contacts.
     */
    private var selectedVendor: VendorObject? = null
    /**
     * The host activity when it implements VendorSelectionListener; otherwise this stays null and
     * vendor changes are not reported upward.
     */
    private var selectionListener: VendorSelectionListener? = null

    /**
     * Remembers the vendor before filling the fields, so later picks can be compared with it.
     */
    override fun showVendorInfo(vendor: VendorObject) {
        this.selectedVendor = vendor
        fillVendorFields(vendor)
    }

    override fun showVendorContacts(vendorId: Long, vendorContacts: java.util.ArrayList<VendorContactObject>) {

    }

    private fun bindSearchBarcode() {
        val btnSearchBarcode: ImageButtonWithTip =
            requireView().findViewById(ViewIds.btnSearchBarcodeCustomer)

        btnSearchBarcode.setOnClickListener { v -> openBarcodeScanner(v) }
    }

    /**
     * Starts a scanner with this fragment as both its owner and its result listener; results
     * arrive in onBarcodesDetected.
     */
    private fun openBarcodeScanner(v: View) {
        val barcodeLauncher = BarcodeScannerLauncher(this, this)
        barcodeLauncher.start()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            this.selectionListener = context as VendorSelectionListener
        } catch (e: ClassCastException) {
            // Activity không implement interface -> bỏ qua
        }
    }

    /**
     * An exception thrown by the host's handler is logged rather than propagated, so it does not
     * interrupt onVendorUpdated.
     */
    private fun notifyVendorSelected(vendor: VendorObject) {
        try {
            selectionListener?.onVendorSelected(customerId, vendor)
        } catch (ex: Exception) {
            AppLog.error(ex)
        }
    }


    /**
     * Reads the id stored by newInstance; if there are no arguments, customerId keeps its -1
     * default.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            customerId = it.getLong(CUSTOMER_ID_ARGUMENT, -1)
        }
    }

    /**
     * The callbacks these loads trigger look up views with requireView, which throws when no view
     * exists, so the loads start only after the layout is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // customerId is a non-null Long, so the presenter always sends a request here, even for
        // -1.
        presenter.loadVendorForRequisition(customerId)
        presenter.loadAllVendors()
        bindSearchBarcode()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_vendor_purchase_vendor_info,
            container, false
        )
    }

    /**
     * Field mapping follows the view ids: name, address in an editable field, the numeric Id as
     * the code text, then phone and email.
     */
    private fun fillVendorFields(vendor: VendorObject) {
        val tvCustomerName = requireView().findViewById<TextView>(ViewIds.vendorNameTextView)
        val borrowingDebit = requireView().findViewById<EditText>(ViewIds.vendorAddressEditTextView)
        val tvDebit = requireView().findViewById<TextView>(ViewIds.vendorCodeTextView)
        val tvPhone = requireView().findViewById<TextView>(ViewIds.vendorPhoneTextView)
        val tvEmail = requireView().findViewById<TextView>(ViewIds.vendorEmailAddressTextView)

        tvCustomerName.text = vendor.Name
        borrowingDebit.setText(vendor.Address)
        tvDebit.text = vendor.Id.toString()
        tvPhone.text = vendor.Phone
        tvEmail.text = vendor.Email

    }

    /**
     * Blanks the same five views; selectedVendor is left as it was.
     */
    override fun clearVendorInfo() {
        val tvCustomerName = requireView().findViewById<TextView>(ViewIds.vendorNameTextView)
        val borrowingDebit = requireView().findViewById<EditText>(ViewIds.vendorAddressEditTextView)
        val tvDebit = requireView().findViewById<TextView>(ViewIds.vendorCodeTextView)
        val tvPhone = requireView().findViewById<TextView>(ViewIds.vendorPhoneTextView)
        val tvEmail = requireView().findViewById<TextView>(ViewIds.vendorEmailAddressTextView)

        tvCustomerName.text = ""
        borrowingDebit.setText("")
        tvDebit.text = ""
        tvPhone.text = ""
        tvEmail.text = ""
    }

    /**
     * Only the first detected code is used as the search keyword.
     */
    override fun onBarcodesDetected(barcodes: List<String>) {
        presenter.searchVendor(barcodes[0])
    }

    override fun showContactsError() {
    }

    override fun showVendorListError() {
        Toast.makeText(context, R.string.cannot_load_vendor_list_for_searching, Toast.LENGTH_LONG).show()
    }

    /**
     * Updating the view first also records the vendor as selectedVendor; the host is told
     * afterwards, with this fragment's customerId.
     */
    override fun onVendorUpdated(welsaTraId: Long, vendorObject: VendorObject) {
        showVendorInfo(vendorObject)
        notifyVendorSelected(vendorObject)
    }

    override fun showVendorUpdateError() {
        Toast.makeText(context, "update vendor information failed", Toast.LENGTH_LONG)
            .show()
    }

    /**
     * Builds a fresh adapter over the whole list on each call and makes this fragment the item
     * click handler, so picks from the dropdown arrive in onItemClick.
     */
    override fun showVendorList(vendors: ArrayList<VendorObject>) {
        val searchVendorAutoCompleteTextView =
            requireView().findViewById<AutoCompleteTextView>(ViewIds.searchVendorAutoCompleteTextView)

        val vendorAutocompleteAdapter = VendorAutocompleteAdapter(requireContext(), vendors)
        searchVendorAutoCompleteTextView.setAdapter(vendorAutocompleteAdapter)
        searchVendorAutoCompleteTextView.onItemClickListener = this
    }

    /**
     * Contacts are loaded when no vendor is shown yet or when the picked Id differs from the shown
     * one. The search text is then cleared and the change is sent to the presenter. selectedVendor
     * changes only once onVendorUpdated arrives, and the cast assumes the adapter's items are
     * VendorObject.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val vendor = (parent?.getItemAtPosition(position) as VendorObject)

        if (selectedVendor != null) {
            if (selectedVendor!!.Id != vendor.Id) {
                // vendor changed, load new contacts
                presenter.loadVendorContacts(vendor.id)
            }
        } else {
            presenter.loadVendorContacts(vendor.id)
        }

        val searchVendorAutoCompleteTextView =
            requireView().findViewById<AutoCompleteTextView>(ViewIds.searchVendorAutoCompleteTextView)

        searchVendorAutoCompleteTextView.setText("")

        // The update is requested even when the same vendor is picked again; the result comes back
        // through onVendorUpdated or showVendorUpdateError.
        presenter.updateVendorForWelsaTra(customerId, vendor)
    }

    /**
     * This and the following BaseView overrides pass their events to ErrorHandler together with
     * this fragment.
     */
    override fun showError(page: Int, errorType: Int) {
        ErrorHandler.onPageChanged(this, page, errorType)
    }

    override fun hideLoading() {
        ErrorHandler.showContentView(this)
    }

    override fun showContent() {
        ErrorHandler.onRetry(this)
    }

    companion object Factory {
        private const val CUSTOMER_ID_ARGUMENT = "ARG_CUSTOMER_ID"

        @JvmStatic
        fun newInstance(customerId: Long?): VendorInfoFragment {
            val fragment = VendorInfoFragment()
            val args = Bundle()

            // A null id is stored as -1, the same fallback onCreate uses, so both paths leave
            // customerId at -1.
            if (customerId != null) {
                args.putLong(CUSTOMER_ID_ARGUMENT, customerId)
            } else {
                args.putLong(CUSTOMER_ID_ARGUMENT, -1)
            }

            fragment.arguments = args
            return fragment
        }
    }

    override fun onThrowable(throwable: Throwable?) {
        ErrorHandler.handleThrowable(this, throwable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showErrorType(errorType: ApiErrorCode?) {
        ErrorHandler.handleErrorType(this, errorType)
    }

    override fun showInfo(info: String?) {
        ErrorHandler.showMessage(this, info)
    }

    override fun onResult(result: ErrorResponse?) {
        ErrorHandler.handleResult(this, result)
    }
}
