/*
 * Dialog that collects a new customer across two tabs and saves it through AddCustomerPresenter.
 * onViewCreated wires up the pager, the tab titles and the save and back buttons. Save reads both
 * tab fragments, checks the name and submits. The presenter calls back into the view methods here
 * to toggle the progress overlay and report errors. On success it passes the customer to the
 * target fragment and to the registered listener. The listener is cleared on dismissal, so it has
 * to be set with setAddCustomerListener while the dialog is still open.
 */
package app.addcustomer

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.viewpager2.widget.ViewPager2
import app.customattribute.CustomAttributesFragment
import app.customer3.AddCustomerBasicInfoFragment
import app.dialog.BaseDialogFragment
import app.resources2.ViewIds
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.CustomerObject
import com.velberio.minishop.domain.viewmodels.uicomponent.dialog.addnewcustomer.CustomerBasicInfoViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class DialogAddNewCustomer : BaseDialogFragment(), AddCustomerView {

    /**
     * Optional extra receiver of the saved customer, set from outside and cleared in onDismiss.
     */
    private var listener: AddCustomerListener? = null

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: CustomerTabAdapter

    private val presenter = AddCustomerPresenter(this)

    fun setAddCustomerListener(listener: AddCustomerListener?) {
        this.listener = listener
    }

    private fun saveCustomer() {
        // FragmentStateAdapter tags its page fragments "f" + item id
        val basicInfoTab = childFragmentManager.findFragmentByTag("f" + 0) as AddCustomerBasicInfoFragment?
        val otherTab = childFragmentManager.findFragmentByTag("f" + 1) as CustomAttributesFragment?
        if (basicInfoTab == null) return

        // Reached only when the basic info page exists; otherTab may still be null, and then the
        // attributes are submitted as null.
        val customerBasicInfoViewModel = basicInfoTab.collectCustomerInfo()


        // A failed check has already shown its own toast, so save just stops without contacting
        // the presenter.
        if (!validateCustomer(customerBasicInfoViewModel)) {
            return
        }

        presenter.submitCustomer(customerBasicInfoViewModel, otherTab?.getAttributes())
    }

    fun validateCustomer(customerBasicInfoViewModel: CustomerBasicInfoViewModel): Boolean {
        // Only an empty name fails, so a name made of a single space passes this check.
        if (customerBasicInfoViewModel.name.isEmpty()) {
            Toast.makeText(context, R.string.customer_name_must_have_value, Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    override fun onCustomerSaved(customerObject: CustomerObject) {
        // The target fragment and the listener are checked separately, so a caller that is both
        // receives the customer twice.
        if (targetFragment is AddCustomerListener) {
            (targetFragment as AddCustomerListener).onCustomerAdded(customerObject)
        }
        listener?.onCustomerAdded(customerObject)
    }

    override fun hideLoading() {
        // Hides the progress overlay; the presenter calls this only on error.
        requireView().findViewById<RelativeLayout>(ViewIds.progressDialogOverlay).visibility = View.GONE
    }

    override fun showContent() {
        // Makes the progress overlay visible; the presenter calls this just before sending the
        // create request.
        requireView().findViewById<RelativeLayout>(ViewIds.progressDialogOverlay).visibility = View.VISIBLE
    }

    /**
     * Error reporting is delegated to ErrorHandler, with this dialog as the view it reports
     * through.
     */
    override fun onResult(error: app.base.ErrorResponse?) = app.base.ErrorHandler.handleResult(this, error)

    override fun showErrorType(errorType: app.util3.ApiErrorCode?) = app.base.ErrorHandler.handleErrorType(this, errorType)

    override fun onThrowable(t: Throwable?) = app.base.ErrorHandler.handleThrowable(this, t)

    override fun showError(titleResId: Int, messageResId: Int) =
        app.dialog2.AlertMessageDialog(requireContext(), titleResId, messageResId).show()

    override fun showInfo(message: String?) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_add_new_customer_new, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing here keeps the listener from being held or called after the dialog closes.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made each time the view is created, and it hosts its pages as child
        // fragments of this dialog.
        adapter = CustomerTabAdapter(this)

        requireView().findViewById<ViewPager2>(ViewIds.vpMainPager).adapter = adapter
        // Tab titles follow the adapter's order: position 0 is basic info and any other position
        // is other information. attach() binds the tabs to the pager.
        TabLayoutMediator(requireView().findViewById<TabLayout>(ViewIds.tabLayout), requireView().findViewById<ViewPager2>(ViewIds.vpMainPager)) { tab, position ->
            if (position == 0)
                tab.text = getString(R.string.customer_basic_information)
            else
                tab.text = getString(R.string.other_information)
        }.attach()

        requireView().findViewById<Button>(ViewIds.btnSave).setOnClickListener { saveCustomer() }
        // Back closes the dialog without saving anything.
        requireView().findViewById<ImageButton>(ViewIds.btnBack).setOnClickListener { dismiss() }
    }

    companion object {
        @JvmStatic
        fun newInstance(): DialogAddNewCustomer {
            return DialogAddNewCustomer()
        }
    }
}
