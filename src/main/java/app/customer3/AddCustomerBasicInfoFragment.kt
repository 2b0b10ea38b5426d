/*
 * Form fragment for a new customer's basic details that can fill the customer code from a scanned
 * barcode. The barcode button creates a BarcodeScannerLauncher with this fragment as both host and
 * listener, and onBarcodesDetected writes the scanned value into the code field.
 * collectCustomerInfo reads the form fields into a single view model held by the fragment.
 */
package app.customer3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import app.barcode.BarcodeResultListener
import app.barcode.BarcodeScannerLauncher
import com.velberio.minishop.R
import com.velberio.minishop.domain.viewmodels.uicomponent.dialog.addnewcustomer.CustomerBasicInfoViewModel
import com.velberio.minishop.phone.commons.PhoneBaseFragment
import com.velberio.minishop.uicomponent.button.ImageButtonWithTip
import app.resources2.ViewIds

class AddCustomerBasicInfoFragment: PhoneBaseFragment(), BarcodeResultListener {
    /**
     * A single instance reused by every collectCustomerInfo call, so references returned earlier
     * also show later values.
     */
    private val viewModel = CustomerBasicInfoViewModel()

    /**
     * Takes only the first value; the scanning dialog sends one-element lists.
     */
    override fun onBarcodesDetected(barcodes: List<String>) {
        val edtCode = requireView().findViewById<EditText>(ViewIds.customerCode)
        edtCode.setText(barcodes[0])
    }

    /**
     * Needs the view to exist. The favourite checkbox becomes isStar 1 when checked and 0
     * otherwise.
     */
    fun collectCustomerInfo(): CustomerBasicInfoViewModel {
        viewModel.code = requireView().findViewById<EditText>(ViewIds.customerCode).text.toString()
        viewModel.email = requireView().findViewById<EditText>(ViewIds.customerEmail).text.toString()
        viewModel.name = requireView().findViewById<EditText>(ViewIds.customerName).text.toString()
        viewModel.subId = requireView().findViewById<EditText>(ViewIds.subId).text.toString()
        viewModel.address = requireView().findViewById<EditText>(ViewIds.customerAddress).text.toString()
        viewModel.phone = requireView().findViewById<EditText>(ViewIds.customerPhone).text.toString()

        if (requireView().findViewById<CheckBox>(ViewIds.chkFavorite).isChecked) {
            viewModel.isStar = 1
        } else {
            viewModel.isStar = 0
        }
        return viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_new_customer_basic_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageButtonWithTip>(ViewIds.btnContact).setOnClickListener {
            onContactButtonClicked(it)
        }
        requireView().findViewById<ImageButtonWithTip>(ViewIds.btnBarCode).setOnClickListener {
            onBarcodeButtonClicked(this, it)
        }
    }

    private fun onContactButtonClicked(viewHolder: View) {
    }


    override fun getScreenClass(): String {
        return "AddNewCustomerBasicInfoFragment"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(): AddCustomerBasicInfoFragment {
            return AddCustomerBasicInfoFragment()
        }

        /**
         * The fragment serves as both host and listener, and the launcher holds both only as weak
         * references.
         */
        private fun onBarcodeButtonClicked(fragment: AddCustomerBasicInfoFragment, @Suppress("UNUSED_PARAMETER") view: View) {
            val launcher = BarcodeScannerLauncher(fragment, fragment)
            launcher.start()
        }
    }
}
