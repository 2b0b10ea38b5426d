package app.valnevia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ErrorResponse
import app.dialog.DialogInputDecimal
import app.dialog2.ProductInformationDialog
import productsearch.ProductAutoCompleteAdapter
import productsuggestion.ProductSuggestionDialog
import purchaseitem.ItemActionListener
import purchaseitem.PurchaseItemAdapter
import app.resources2.ViewIds
import app.util3.ApiErrorCode
import app.util3.AppLog
import app.util3.NumberFormatUtils
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.ProductUnitObject
import com.velberio.minishop.domain.dbobjects.ReqItemTempObject
import com.google.android.material.floatingactionbutton.FloatingActionButton

class ValneViaFragment : Fragment(), ValneViaView,
    AdapterView.OnItemClickListener, ItemActionListener {


    private var welsaTraId: Long = -1L
    private val presenter = ValneViaPresenter(this)

    companion object Factory {
        @JvmStatic
        fun newInstance(welsaTraId: Long?): ValneViaFragment {
            val frag = ValneViaFragment()
            val args = Bundle()
            args.putLong("ARG_REQ_TEMP_ID", welsaTraId ?: -1L)
            frag.arguments = args
            return frag
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            welsaTraId = it.getLong("ARG_REQ_TEMP_ID")
        }
        presenter.loadAllProducts()
        presenter.loadItems(welsaTraId)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_vendor_purchase_items, container, false)
    }

    override fun onItemClick(adapter: AdapterView<*>?, v: View?, pos: Int, id: Long) {
        val selectedItem = adapter?.getItemAtPosition(pos)
        val product = selectedItem as ProductUnitObject
        presenter.addProduct(welsaTraId, 1.0, product)
        requireView().findViewById<AutoCompleteTextView>(ViewIds.keywordProductAutoComplete)
            .setText("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(ViewIds.rcvValneViaItems)
            .setLayoutManager(LinearLayoutManager(context))
        requireView().findViewById<RecyclerView>(ViewIds.rcvValneViaItems)
            .setAdapter(PurchaseItemAdapter(ArrayList(), this))
        requireView().findViewById<FloatingActionButton>(ViewIds.fbReviewStock)
            .setOnClickListener { onReviewStockClick(this, it) }
    }


    override fun onLoadAllProductsFailed() {
        AppLog.debug("===onLoadAllProductsFailed")
        Toast.makeText(context, R.string.cannot_load_product_list, Toast.LENGTH_SHORT).show()
    }

    override fun showProducts(products: ArrayList<ProductUnitObject>) {
        requireView().findViewById<AutoCompleteTextView>(ViewIds.keywordProductAutoComplete)
            .setAdapter(ProductAutoCompleteAdapter(requireContext(), products))
        requireView().findViewById<AutoCompleteTextView>(ViewIds.keywordProductAutoComplete)
            .setOnItemClickListener(
                this
            )
    }

    override fun showItems(items: List<ReqItemTempObject>) {
        requireView().findViewById<RecyclerView>(ViewIds.rcvValneViaItems)
            .setAdapter(PurchaseItemAdapter(items, this))
        var totalPrice = 0.0;
        items.forEach {
            totalPrice += (it.quantity * (it.price - it.discountValue))
        }
        updateTotal(totalPrice)
    }

    override fun showInfo(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun showError(resId: Int, errorCode: Int) {
        app.dialog2.AlertMessageDialog(requireContext(), resId, errorCode).show()
    }

    override fun hideLoading() {
    }

    override fun showContent() {
    }

    override fun onError2(error: Throwable) {
        app.base.ErrorHandler.handleThrowable(this, error)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showErrorType(errorType: ApiErrorCode) {
        app.base.ErrorHandler.handleErrorType(this, errorType)
    }

    override fun onResult(response: ErrorResponse) {
        app.base.ErrorHandler.handleResult(this, response)
    }

    override fun onInfoClick(item: ReqItemTempObject) {
        ProductInformationDialog(
            activity, item.prodId.toLong()
        ).show()
    }

    override fun onDeleteClick(item: ReqItemTempObject) {
        presenter.deleteItem(item.welsaTraId.toLong(), item.reqItemTempId.toLong())

    }

    override fun onEditPriceClick(item: ReqItemTempObject) {
        activity?.let {
            DialogInputDecimal.Builder(item, object : DialogInputDecimal.Listener<ReqItemTempObject> {
                override fun onValueEntered(enteredValue: Double, obj: ReqItemTempObject) {
                    presenter.updatePrice(obj.reqItemTempId.toLong(), enteredValue)

                }
            })
                .setLabel(getString(R.string.input_price))
                .setValue(item.price)
                .setProductName(item.prodName)
                .setUnitLabel(getString(R.string.unit))
                .setUnitName(item.unitName)
                .build()
                .show(it.supportFragmentManager, "DialogInputDecimal_Price")
        }
    }

    override fun onEditQuantityClick(item: ReqItemTempObject) {
        openQuantityDialog(item)
    }

    override fun showQuantityDialog(addedItem: ReqItemTempObject) {
        openQuantityDialog(addedItem)
    }

    override fun showProductLoadError() {
        Toast.makeText(context, R.string.cannot_load_product_list, Toast.LENGTH_SHORT)
            .show()
        updateTotal(0.0)
    }

    private fun updateTotal(total: Double) {
        requireView().findViewById<TextView>(ViewIds.tvTotal).text = NumberFormatUtils.formatNumber(total)
    }

    private fun openQuantityDialog(item: ReqItemTempObject) {
        activity?.let {
            DialogInputDecimal.Builder(
                item,
                object : DialogInputDecimal.Listener<ReqItemTempObject> {
                    override fun onValueEntered(enteredValue: Double, obj: ReqItemTempObject) {
                        presenter.updateQuantity(obj.reqItemTempId.toLong(), enteredValue)
                    }
                })
                .setLabel(getString(R.string.input_quantity))
                .setValue(item.quantity)
                .setProductName(item.prodName)
                .setUnitLabel(getString(R.string.unit))
                .setUnitName(item.unitName)
                .build()
                .show(it.supportFragmentManager, "DialogInputDecimal")


        }
    }

    private fun onReviewStockClick(valneViaFragment: ValneViaFragment, view: View?) {
        val dialog = ProductSuggestionDialog.newInstance(welsaTraId)
        dialog.setDismissListener(object : ProductSuggestionDialog.DismissListener {
            override fun onDismissed() {
                valneViaFragment.welsaTraId.let {
                    valneViaFragment
                        .presenter
                        .loadAllProducts()
                    valneViaFragment
                        .presenter
                        .loadItems(it)
                }
            }
        })
        dialog.show(activity?.supportFragmentManager ?: return, "DialogProductSuggestion")
    }

}
