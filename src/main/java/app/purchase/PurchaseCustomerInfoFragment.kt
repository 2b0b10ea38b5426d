package app.purchase

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.dao.factory.CustomerDaoProvider
import app.dao.factory.CydaNorDaoFactory
import app.dao.factory.PoItemTempDaoFactory
import app.pos.temp.PurchaseItemsFragment
import app.util3.AppLog
import app.util3.AppSettings
import app.util3.DateUtils
import app.util3.NumberFormatUtils
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.CustomerObject
import com.velberio.minishop.domain.dbobjects.CydaNorObject
import com.velberio.minishop.uicomponent.autocompletecustomer.AutoCompleteCustomerSearchView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * The customer tab of the sale screen: the customer is picked, and the delivery (address, note,
 * time, whether every item is handed over now) is kept in the draft (po_temp).
 */
class PurchaseCustomerInfoFragment : Fragment(), AutoCompleteCustomerSearchView.CustomerSearchListener {

    var purchaseId: Long = -1
        private set

    /** Told when the draft's customer changes. */
    var listener: CustomerListener? = null

    interface CustomerListener {
        fun onCustomerChanged(customer: CustomerObject)
    }

    companion object {
        private const val ARG_PURCHASE_ID = "purchaseId"

        @JvmStatic
        fun create(purchaseId: Long) = PurchaseCustomerInfoFragment().apply {
            arguments = Bundle().apply { putLong(ARG_PURCHASE_ID, purchaseId) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        purchaseId = arguments?.getLong(ARG_PURCHASE_ID, -1) ?: -1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_purchase_customer_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val searchView = view.findViewById<AutoCompleteCustomerSearchView>(R.id.customerSearchView)
        searchView.listener = this
        try {
            searchView.bindCustomers(CustomerDaoProvider.getInstance(requireContext()).getAll(true))
        } catch (e: Exception) {
            AppLog.error(e)
        }
        view.findViewById<Button>(R.id.btnPurchaseDeliveryTime).setOnClickListener { pickDeliveryTime() }
        val draft = draft() ?: return
        view.findViewById<EditText>(R.id.edtPurchaseAddress).setText(draft.DeliverAddress)
        view.findViewById<EditText>(R.id.edtPurchaseNote).setText(draft.deliveryNote)
        val items = PurchaseItemsFragment.loadViewModel(purchaseId).items
        view.findViewById<CheckBox>(R.id.chkDeliveredAll).isChecked =
            if (items.isEmpty()) AppSettings.appMode.getDebugMode()
            else items.all { it.DeliverStatus == PurchaseItemsFragment.DELIVERED }
        showCustomer(draft.CustId)
        showDeliveryTime(draft)
    }

    override fun onPause() {
        super.onPause()
        saveDeliveryInfo()
    }

    private fun draft(): CydaNorObject? = CydaNorDaoFactory.createDefault().getById(purchaseId)

    /** The customer goes into the draft with the customer's address and phone for the delivery. */
    override fun onCustomerSelected(customer: CustomerObject) {
        val draft = draft() ?: return
        draft.CustId = customer.CustId
        draft.customerName = customer.Name
        draft.DeliverAddress = customer.Address ?: ""
        draft.DeliverPhone = customer.Phone ?: ""
        CydaNorDaoFactory.createDefault().updateAll(purchaseId, draft)
        view?.findViewById<EditText>(R.id.edtPurchaseAddress)?.setText(draft.DeliverAddress)
        showCustomer(customer.CustId)
        listener?.onCustomerChanged(customer)
    }

    override fun onQrCodeClick() {
    }

    /** The typed text picks the customer whose code or phone it is. */
    override fun onSearchRequested() {
        val keyword = view?.findViewById<AutoCompleteCustomerSearchView>(R.id.customerSearchView)?.getText()?.trim() ?: return
        try {
            CustomerDaoProvider.getInstance(requireContext()).getAll(true)
                .firstOrNull { keyword == it.Code || keyword == it.Phone }?.let { onCustomerSelected(it) }
        } catch (e: Exception) {
            AppLog.error(e)
        }
    }

    /**
     * Writes the typed address and note into the draft, and the items' delivery status: all
     * delivered (2) when "delivered all" is ticked, else none (0).
     */
    fun saveDeliveryInfo() {
        val view = view ?: return
        val draft = draft() ?: return
        draft.DeliverAddress = view.findViewById<EditText>(R.id.edtPurchaseAddress).text.toString()
        draft.deliveryNote = view.findViewById<EditText>(R.id.edtPurchaseNote).text.toString()
        CydaNorDaoFactory.createDefault().updateAll(purchaseId, draft)
        val delivered = view.findViewById<CheckBox>(R.id.chkDeliveredAll).isChecked
        PoItemTempDaoFactory.createDefault().updateDeliveryStatusForAllItems(purchaseId,
            if (delivered) PurchaseItemsFragment.DELIVERED else 0)
    }

    private fun showCustomer(custId: Long) {
        val customer = if (custId > 0) CustomerDaoProvider.getInstance(requireContext()).getById(custId) else null
        view?.findViewById<TextView>(R.id.tvPurchaseCustomer)?.text = if (customer == null) "" else
            getString(R.string.purchase_customer_format, customer.Name, NumberFormatUtils.formatNumber(customer.Debt))
    }

    /** A date, then a time; the draft keeps them as DeliveryDate (yyyyMMdd), DeliveryTime (HHmm) and DeliveryDateTime (seconds). */
    private fun pickDeliveryTime() {
        val cal = Calendar.getInstance()
        DatePickerDialog(requireContext(), { _, year, month, day ->
            cal.set(year, month, day)
            TimePickerDialog(requireContext(), { _, hour, minute ->
                cal.set(Calendar.HOUR_OF_DAY, hour)
                cal.set(Calendar.MINUTE, minute)
                setDeliveryTime(cal.time)
            }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true).show()
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show()
    }

    fun setDeliveryTime(time: Date) {
        val draft = draft() ?: return
        draft.IsDeliverLater = 1
        draft.DeliveryDate = SimpleDateFormat("yyyyMMdd").format(time).toLong()
        draft.DeliveryTime = SimpleDateFormat("HHmm").format(time).toInt()
        draft.DeliveryDateTime = time.time / 1000L
        CydaNorDaoFactory.createDefault().updateAll(purchaseId, draft)
        showDeliveryTime(draft)
    }

    private fun showDeliveryTime(draft: CydaNorObject) {
        if (draft.DeliveryDateTime > 0) {
            view?.findViewById<Button>(R.id.btnPurchaseDeliveryTime)?.text =
                DateUtils.formatDateTimeDefault(Date(draft.DeliveryDateTime * 1000L))
        }
    }
}
