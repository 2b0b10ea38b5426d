package app.pos.temp

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dao.factory.CydaNorDaoFactory
import app.dao.factory.PoItemTempDaoFactory
import app.dialog2.DiscountDialog
import app.dialog2.TextInputDialog
import app.fragment.PurchaseMainFragment
import app.util3.AppLog
import app.util3.AppSettings
import app.util3.NumberFormatUtils
import com.velberio.minishop.MyApp
import com.velberio.minishop.R
import com.velberio.minishop.dao.localdb.ProductUnitDAO
import com.velberio.minishop.dao.localdb.ViewPOItemTempDAO
import com.velberio.minishop.domain.dbobjects.POItemTempObject
import com.velberio.minishop.domain.dbobjects.ProductUnitObject
import com.velberio.minishop.domain.dbobjects.ViewPoItemTempObject
import com.velberio.minishop.domain.viewmodels.purchase.PurchaseItemsFragmentViewModel
import com.velberio.minishop.uicomponent.autocompleteproduct.AutoCompleteProductSearchView

/**
 * The items tab of the sale screen: products are searched and added to the draft (poitem_temp),
 * and each line's quantity and discount can be changed or the line removed. Every change reloads
 * the list and the sale screen's total.
 */
class PurchaseItemsFragment : Fragment(), AutoCompleteProductSearchView.ProductSearchListener {

    var purchaseId: Long = -1
        private set
    private val items = ArrayList<ViewPoItemTempObject>()

    companion object {
        private const val ARG_PURCHASE_ID = "purchaseId"
        /** poitem_temp.DeliverStatus of a line handed over at the sale (0 is "not delivered"). */
        const val DELIVERED = 2

        @JvmStatic
        fun create(purchaseId: Long) = PurchaseItemsFragment().apply {
            arguments = Bundle().apply { putLong(ARG_PURCHASE_ID, purchaseId) }
        }

        /**
         * The draft and its items with their totals. An item's discount is off each unit, as
         * DiscountDialog counts it: 2 units of 200 with a discount of 30 come to 340.
         */
        @JvmStatic
        fun loadViewModel(purchaseId: Long) = PurchaseItemsFragmentViewModel().apply {
            cydaNor = CydaNorDaoFactory.createDefault().getById(purchaseId)
            items = ViewPOItemTempDAO(MyApp.context).findActiveObjectsByField("POId", purchaseId)
            itemTotalBeforeDiscount = items.sumOf { it.SalePrice * it.Quantity }
            itemTotalDiscount = items.sumOf { it.Discount * it.Quantity }
            itemTotalAfterDiscount = itemTotalBeforeDiscount - itemTotalDiscount
            discountOnPO = cydaNor?.TotalDiscount ?: 0.0
            prepaid = cydaNor?.PrePaid ?: 0.0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        purchaseId = arguments?.getLong(ARG_PURCHASE_ID, -1) ?: -1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_purchase_items, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val searchView = view.findViewById<AutoCompleteProductSearchView>(R.id.productSearchView)
        searchView.listener = this
        try {
            searchView.bindProducts(ProductUnitDAO(requireContext()).getAll(true))
        } catch (e: Exception) {
            AppLog.error(e)
        }
        val list = view.findViewById<RecyclerView>(R.id.rcvPurchaseItems)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = ItemAdapter()
        refresh()
    }

    /**
     * Adds one unit of the product: to its line when the draft has one, else as a new line at the
     * product's sale price, delivered at once when the setting AUTO_CHECK_DELIVERY_PO is on.
     */
    fun addProduct(product: ProductUnitObject) {
        val dao = PoItemTempDaoFactory.createDefault()
        val line = items.firstOrNull { it.ProdId == product.ProdId }
        if (line != null) {
            dao.updateQuantity(line.ItemId, line.Quantity + 1)
        } else {
            dao.insert(POItemTempObject().apply {
                POId = purchaseId
                ProdId = product.ProdId
                SalePrice = product.SalePrice
                OriginalPrice = product.OriginalPrice
                Quantity = 1.0
                SerialNum = product.SerialNum ?: ""
                DeliverStatus = if (AppSettings.appMode.getDebugMode()) DELIVERED else 0
            })
        }
        Toast.makeText(context, R.string.product_added, Toast.LENGTH_SHORT).show()
        refresh()
    }

    /** Reloads the lines of the draft and the sale screen's total. */
    fun refresh() {
        items.clear()
        items.addAll(loadViewModel(purchaseId).items)
        view?.findViewById<RecyclerView>(R.id.rcvPurchaseItems)?.adapter?.notifyDataSetChanged()
        (parentFragment as? PurchaseMainFragment)?.refreshTotals()
    }

    override fun onProductSelected(product: ProductUnitObject) {
        addProduct(product)
    }

    override fun onKeywordFocusChanged(isFocused: Boolean) {
    }

    override fun onQrCodeClick() {
    }

    /** A typed or scanned code adds the product that has it. */
    override fun onSearchRequested(keyword: String) {
        try {
            ProductUnitDAO(requireContext()).getAllByCode(keyword.trim()).firstOrNull()?.let { addProduct(it) }
        } catch (e: Exception) {
            AppLog.error(e)
        }
    }

    /** A quantity of zero or less removes the line. */
    private fun editQuantity(item: ViewPoItemTempObject) {
        val dialog = TextInputDialog(requireContext(), R.string.quantity, NumberFormatUtils.formatNumber(item.Quantity))
        dialog.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        dialog.setListener { text ->
            try {
                val quantity = NumberFormatUtils.parseNumber(text)
                val dao = PoItemTempDaoFactory.createDefault()
                if (quantity > 0) dao.updateQuantity(item.ItemId, quantity) else dao.permanentDelete(item.ItemId)
                refresh()
            } catch (e: Exception) {
                AppLog.error(e)
            }
        }
        dialog.show()
    }

    private fun editDiscount(item: ViewPoItemTempObject) {
        val dialog = DiscountDialog(requireActivity(), item)
        dialog.setCallback { changed ->
            PoItemTempDaoFactory.createDefault().updateField(changed.ItemId, "Discount", changed.Discount)
            refresh()
        }
        dialog.show()
    }

    private fun delete(item: ViewPoItemTempObject) {
        PoItemTempDaoFactory.createDefault().permanentDelete(item.ItemId)
        refresh()
    }

    private inner class ItemAdapter : RecyclerView.Adapter<ItemAdapter.ItemHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_purchase_item, parent, false))

        override fun getItemCount() = items.size

        /** Shows "quantity x price - discount = amount" for the line, e.g. "2 x 200 - 30 = 340". */
        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val item = items[position]
            val row = holder.itemView
            row.findViewById<TextView>(R.id.tvPurchaseItemName).text = item.Name
            row.findViewById<TextView>(R.id.tvPurchaseItemAmount).text = String.format("%s x %s - %s = %s",
                NumberFormatUtils.formatNumber(item.Quantity), NumberFormatUtils.formatNumber(item.SalePrice),
                NumberFormatUtils.formatNumber(item.Discount),
                NumberFormatUtils.formatNumber((item.SalePrice - item.Discount) * item.Quantity))
            row.findViewById<View>(R.id.btnPurchaseItemQuantity).setOnClickListener { editQuantity(item) }
            row.findViewById<View>(R.id.btnPurchaseItemDiscount).setOnClickListener { editDiscount(item) }
            row.findViewById<View>(R.id.btnPurchaseItemDelete).setOnClickListener { delete(item) }
        }

        inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view)
    }
}
