package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.dao.factory.CustomerDaoProvider
import app.dao.factory.CydaNorDaoFactory
import app.dao.factory.CacheDaoFactory
import app.dialog.POHoldingDialog
import app.dialog2.AlertMessageDialog
import app.dialog2.DiscountDialog2
import app.license.DiscountType
import app.license.PaymentMethod
import app.order.task.PurchaseSubmitTask
import app.order2.PoSaveResult
import app.pos.temp.PurchaseItemsFragment
import app.printing.PrintReceiptDialog
import app.purchase.PurchaseCustomerInfoFragment
import app.util3.NumberFormatUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.CustomerObject
import com.velberio.minishop.domain.viewmodels.purchase.PurchaseItemsFragmentViewModel
import paymentinput.PaymentInputDialog
import purchase.PoDraft
import java.util.Date

/**
 * The sale screen: a draft order (po_temp) paged as its items and its customer, with its total,
 * the discount on the whole order, the payment and the submit. A host shows it in a container
 * (PhoneMain.showFragment). newInstance(tempPoId) opens that draft (a held one, or the copy that
 * CreatePurchaseUseCase made); without an id it opens the current draft (CacheDaoFactory
 * "FragmentPurchase.CurrentTempPoId") or starts a new one. "New sale" leaves the draft held; "Held
 * orders" lists the held drafts and reopens the one picked.
 */
class PurchaseMainFragment : Fragment(), PurchaseDetailAdapter.CustomerInfoListener,
    PurchaseCustomerInfoFragment.CustomerListener, DiscountDialog2.DiscountListener<Long>,
    PaymentInputDialog.PaymentListener<Long>, PurchaseSubmitTask.PurchaseListener {

    var tempPoId: Long = -1
        private set
    var adapter: PurchaseDetailAdapter? = null
        private set

    companion object {
        private const val ARG_TEMP_PO_ID = "tempPoId"
        const val CURRENT_TEMP_PO_ID = "FragmentPurchase.CurrentTempPoId"

        @JvmStatic
        @JvmOverloads
        fun newInstance(tempPoId: Long = -1) = PurchaseMainFragment().apply {
            arguments = Bundle().apply { putLong(ARG_TEMP_PO_ID, tempPoId) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tempPoId = openDraft(arguments?.getLong(ARG_TEMP_PO_ID, -1) ?: -1)
    }

    /** The draft asked for, else the current one, else a new one without a customer; it becomes the current draft. */
    private fun openDraft(requested: Long): Long {
        val drafts = CydaNorDaoFactory.createDefault()
        var id = if (requested > 0) requested else CacheDaoFactory.getInstance().getLong(CURRENT_TEMP_PO_ID) ?: -1
        if (id <= 0 || drafts.getById(id) == null) id = drafts.insertNewPo(0)
        CacheDaoFactory.getInstance().insertLong(CURRENT_TEMP_PO_ID, id)
        return id
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_purchase_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = view.findViewById<ViewPager2>(R.id.vpPurchaseDetail)
        adapter = PurchaseDetailAdapter(childFragmentManager, lifecycle, tempPoId, this)
        // Both tabs stay created, so the customer tab's delivery is at hand when the sale is submitted.
        pager.offscreenPageLimit = 1
        pager.adapter = adapter
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.tabPurchaseDetail), pager) { tab, position ->
            tab.setText(if (position == 0) R.string.purchase_tab_items else R.string.purchase_tab_customer)
        }.attach()
        view.findViewById<View>(R.id.btnNewPurchase).setOnClickListener { openNewSale() }
        view.findViewById<View>(R.id.btnHoldList).setOnClickListener { showHeldDrafts() }
        view.findViewById<View>(R.id.btnPurchaseDiscount).setOnClickListener { showDiscount() }
        view.findViewById<View>(R.id.btnPurchasePayment).setOnClickListener { showPayment() }
        view.findViewById<View>(R.id.btnPurchaseSubmit).setOnClickListener { submit() }
        refreshTotals()
    }

    /** Shows what the sale comes to after the item and order discounts, and what is paid. */
    fun refreshTotals(): PurchaseItemsFragmentViewModel {
        val model = PurchaseItemsFragment.loadViewModel(tempPoId)
        view?.findViewById<TextView>(R.id.tvPurchaseTotal)?.text =
            getString(R.string.purchase_total_format, NumberFormatUtils.formatNumber(model.remain))
        view?.findViewById<TextView>(R.id.tvPurchasePrepaid)?.text =
            getString(R.string.purchase_prepaid) + ": " + NumberFormatUtils.formatNumber(model.prepaid)
        return model
    }

    override fun onCustomerInfoCreated(customerInfoFragment: PurchaseCustomerInfoFragment) {
        customerInfoFragment.listener = this
    }

    override fun onCustomerChanged(customer: CustomerObject) {
        refreshTotals()
    }

    /** The order's discount, off the items' total after their own discounts. */
    private fun showDiscount() {
        val model = refreshTotals()
        val draft = model.cydaNor ?: return
        DiscountDialog2.Builder<Long>().setData(tempPoId).setCurrentValue(model.itemTotalAfterDiscount)
            .setDiscountType(draft.discountType).setDiscountRawInput(draft.discountRawInput ?: 0.0)
            .setListener(this).build().show(childFragmentManager, "DiscountDialog2")
    }

    override fun onDiscountConfirmed(data: Long?, discountValue: Double, discountRawInput: Double, discoutType: DiscountType) {
        val draft = CydaNorDaoFactory.createDefault().getById(tempPoId) ?: return
        draft.TotalDiscount = discountValue
        draft.discountRawInput = discountRawInput
        draft.discountType = discoutType
        CydaNorDaoFactory.createDefault().updateAll(tempPoId, draft)
        refreshTotals()
    }

    private fun showPayment() {
        val model = refreshTotals()
        val draft = model.cydaNor ?: return
        PaymentInputDialog(tempPoId, this, draft.PrePaid, model.remain, draft.paymentType)
            .show(childFragmentManager, "PaymentInputDialog")
    }

    override fun onPaymentConfirmed(data: Long?, value: Double, paymentType: PaymentMethod) {
        val draft = CydaNorDaoFactory.createDefault().getById(tempPoId) ?: return
        draft.PrePaid = value
        draft.paymentType = paymentType
        draft.IsPayAll = if (value >= refreshTotals().remain) 1 else 0
        CydaNorDaoFactory.createDefault().updateAll(tempPoId, draft)
        refreshTotals()
    }

    /** Leaves this draft held (POHoldingDialog lists it) and opens a new sale in its place. */
    private fun openNewSale() {
        adapter?.getCustomerInfoFragment()?.saveDeliveryInfo()
        CacheDaoFactory.getInstance().clear(CURRENT_TEMP_PO_ID)
        parentFragmentManager.beginTransaction().replace(id, newInstance()).commit()
    }

    /** Lists the held drafts (POHoldingDialog); the one picked opens in this draft's place, which stays held. */
    private fun showHeldDrafts() {
        adapter?.getCustomerInfoFragment()?.saveDeliveryInfo()
        val dialog = POHoldingDialog(requireActivity(), tempPoId)
        dialog.setOnPoSelectedListener { parentFragmentManager.beginTransaction().replace(id, newInstance(it.POId)).commit() }
        dialog.show()
    }

    /**
     * Submits the draft through PurchaseSubmitTask (web service, then the local tables). The
     * task hands its two amounts on as the customer's debt before the sale and the change the sale
     * makes to it (the items after their discounts); the order's discount and the payment go in
     * the draft. The delivery reminder is set for the delivery time, or now when none is set.
     */
    private fun submit() {
        adapter?.getCustomerInfoFragment()?.saveDeliveryInfo()
        val model = refreshTotals()
        val draft = model.cydaNor ?: return
        if (draft.CustId <= 0 || model.items.isEmpty()) {
            AlertMessageDialog(requireContext(), R.string.error,
                if (draft.CustId <= 0) R.string.customer_have_to_select_a_customer else R.string.purchase_no_items).show()
            return
        }
        val oldDebt = CustomerDaoProvider.getInstance(requireContext()).getById(draft.CustId)?.Debt ?: 0.0
        val deliveryTime = if (draft.DeliveryDateTime > 0) Date(draft.DeliveryDateTime * 1000L) else Date()
        val task = PurchaseSubmitTask(requireActivity(), PoDraft(draft, model.items), tempPoId,
            oldDebt, model.itemTotalAfterDiscount, deliveryTime)
        task.setListener(this)
        task.execute()
    }

    /** The sale is stored: its receipt (print, PDF, share) is shown and a new sale starts. */
    override fun onSaved(poId: Long, poSaveResult: PoSaveResult) {
        if (!isAdded) return
        PrintReceiptDialog(poSaveResult).show(parentFragmentManager, "PrintReceiptDialog")
        openNewSale()
    }

    /** PurchaseSubmitTask shows the error itself; the draft stays open. */
    override fun onFailed(error: String?) {
    }
}
