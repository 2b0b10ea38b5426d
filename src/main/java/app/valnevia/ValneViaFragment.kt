/*
 * Screen for editing one draft purchase list: it forwards each user action to a ValneViaPresenter
 * and redraws itself from the presenter's show callbacks. The draft id in welsaTraId is the shared
 * state; it starts from the arguments, is replaced whenever showDraft receives a draft, and is
 * passed when adding products, loading items, setting the vendor and submitting. The item list is
 * never edited in place: adds, edits and deletes end in showItems with the full list, drawn
 * through a fresh adapter with a recomputed total. The draft-info and vendor panes are child
 * fragments swapped in by showDraft and showVendor.
 */
package app.valnevia

import android.app.Activity
import android.content.Intent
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
import app.dialog.VendorDialog
import app.dialog2.ProductInformationDialog
import app.request2.RequisitionDialogFragment
import app.requisition.usecase.SubmitReq
import app.requisition3.RequisitionInfoFragment
import app.vendor.VendorInfoFragment
import app.welsatra.MoreOptionDialog
import app.welsatra.WelsaTraHoldingListDialog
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
import com.velberio.minishop.domain.dbobjects.WelsaTraObject
import com.velberio.minishop.phone.product.create.CreateNewProductActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton

class ValneViaFragment : Fragment(), ValneViaView,
    AdapterView.OnItemClickListener, ItemActionListener, MoreOptionDialog.MoreOptionListener,
    WelsaTraHoldingListDialog.HoldingListListener {


    /**
     * Starts at -1 and is overwritten from the draft the presenter returns, so it can differ from
     * the id given in the arguments.
     */
    private var welsaTraId: Long = -1L
    /**
     * The fragment is passed in as the view, so every presenter result comes back through the
     * ValneViaView overrides below.
     */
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
        // The draft is opened with the stored id, -1 when none was given; the result reaches
        // showDraft, which adopts the id of the draft actually returned.
        presenter.openDraft(welsaTraId)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_vendor_purchase_items, container, false)
    }

    /**
     * Picking a search suggestion adds that product with quantity 1.0; the presenter then redraws
     * the list and opens the quantity dialog for the new line. The cast throws if the adapter
     * yields anything other than a ProductUnitObject.
     */
    override fun onItemClick(adapter: AdapterView<*>?, v: View?, pos: Int, id: Long) {
        val selectedItem = adapter?.getItemAtPosition(pos)
        val product = selectedItem as ProductUnitObject
        presenter.addProduct(welsaTraId, 1.0, product)
        // Clearing the search box readies it for the next product.
        requireView().findViewById<AutoCompleteTextView>(ViewIds.keywordProductAutoComplete)
            .setText("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list starts with an empty adapter; showItems replaces the adapter on every update.
        requireView().findViewById<RecyclerView>(ViewIds.rcvValneViaItems)
            .setLayoutManager(LinearLayoutManager(context))
        requireView().findViewById<RecyclerView>(ViewIds.rcvValneViaItems)
            .setAdapter(PurchaseItemAdapter(ArrayList(), this))
        requireView().findViewById<FloatingActionButton>(ViewIds.fbReviewStock)
            .setOnClickListener { onReviewStockClick(this, it) }
        requireView().findViewById<View>(ViewIds.moreOptionsButton).setOnClickListener {
            val dialog = MoreOptionDialog.newInstance()
            dialog.setListener(this)
            dialog.show(parentFragmentManager, "MoreOptionDialog")
        }
        // Submits whichever draft welsaTraId points at when the button is pressed.
        requireView().findViewById<View>(R.id.btnSubmitReq).setOnClickListener { presenter.submit(welsaTraId) }
    }

    /** The draft's header: its lines, and its ship-to/note and vendor panes. */
    override fun showDraft(welsaTraObject: WelsaTraObject) {
        // Adopting the returned id makes later actions target this draft; for example, opening
        // with -1 yields a draft whose real id replaces -1 here.
        welsaTraId = welsaTraObject.welsaTraId
        presenter.loadItems(welsaTraId)
        // Replacing, not adding, keeps one info pane when drafts are switched.
        childFragmentManager.beginTransaction()
            .replace(R.id.requisitionInfoPane, RequisitionInfoFragment.newInstance(welsaTraId)).commit()
        showVendor(welsaTraObject)
    }

    override fun showVendor(welsaTraObject: WelsaTraObject) {
        childFragmentManager.beginTransaction()
            .replace(R.id.vendorInfoPane, VendorInfoFragment.newInstance(welsaTraObject.welsaTraId)).commit()
    }

    override fun showHoldingList(welsaTraObjects: List<WelsaTraObject>) {
        WelsaTraHoldingListDialog(welsaTraObjects, this).show(parentFragmentManager, "WelsaTraHoldingListDialog")
    }

    /**
     * A draft chosen from the holding list is shown directly, without asking the presenter again.
     */
    override fun onWelsaTraSelected(welsaTraObject: WelsaTraObject) = showDraft(welsaTraObject)

    override fun onWelsaTraDeleted(welsaTraObject: WelsaTraObject) {
        // Only deleting the draft on screen opens another one, with -1; deleting any other draft
        // leaves this screen unchanged.
        if (welsaTraObject.welsaTraId == welsaTraId) presenter.openDraft(-1L)
    }

    /** The draft is gone once submitted: the new requisition is offered for sending, and a draft opens. */
    override fun showSubmitted(response: SubmitReq.ResponseValue) {
        val dialog = RequisitionDialogFragment()
        dialog.setReq(response.reqObject)
        dialog.setItems(response.items)
        dialog.setVendor(response.vendor)
        dialog.setCreatedBy(response.userObject)
        dialog.show(parentFragmentManager, "RequisitionDialogFragment")
        // After the requisition dialog is shown, a draft is opened with -1 so the screen never
        // keeps the submitted one.
        presenter.openDraft(-1L)
    }

    override fun onAddNewVendor() {
        val dialog = VendorDialog(requireActivity())
        // The dialog hands back a vendor id, which is attached to the current draft; the result
        // redraws the vendor pane.
        dialog.setCallback { presenter.setVendor(welsaTraId, it) }
        dialog.show()
    }

    override fun onAddNewProduct() {
        val intent = Intent(requireContext(), CreateNewProductActivity::class.java)
        // Catalog id 0 is sent; request code 1 is what onActivityResult matches on return.
        intent.putExtra("com.velberio.minishop.phone.product.create.CreateNewProductActivity.REQUEST_CATALOG_ID", 0L)
        startActivityForResult(intent, 1)
    }

    override fun onShowHoldingList() = presenter.loadHoldingList()

    /**
     * Only request code 1 with RESULT_OK is handled, and then data must be present; a missing
     * NEW_PRODUCT_ID arrives as -1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // return from CreateNewProductActivity: the new product joins the draft
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) presenter.addNewProduct(welsaTraId,
            data!!.getLongExtra("com.velberio.minishop.phone.product.create.CreateNewProductActivity.NEW_PRODUCT_ID", -1))
    }


    override fun onLoadAllProductsFailed() {
        AppLog.debug("===onLoadAllProductsFailed")
        Toast.makeText(context, R.string.cannot_load_product_list, Toast.LENGTH_SHORT).show()
    }

    /**
     * The search box gets the full product list as its suggestion source; choices go to
     * onItemClick.
     */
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
        // Each line adds quantity × (price − discountValue); for example 2 × (10.0 − 1.5) = 17.0
        // plus 1 × (4.0 − 0) = 4.0 gives 21.0.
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

    /**
     * Throwables, API error codes and error responses are all delegated to ErrorHandler with this
     * fragment as the target.
     */
    override fun onThrowable(error: Throwable) {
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
        // Uses the draft id stored on the item itself rather than welsaTraId.
        presenter.deleteItem(item.welsaTraId.toLong(), item.reqItemTempId.toLong())

    }

    override fun onEditPriceClick(item: ReqItemTempObject) {
        activity?.let {
            DialogInputDecimal.Builder(item, object : DialogInputDecimal.Listener<ReqItemTempObject> {
                override fun onValueEntered(enteredValue: Double, obj: ReqItemTempObject) {
                    // Only the item id and new price are sent; the response carries the full list,
                    // which redraws lines and total.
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

    /**
     * Called right after a product is added, so the user sets its quantity at once.
     */
    override fun showQuantityDialog(addedItem: ReqItemTempObject) {
        openQuantityDialog(addedItem)
    }

    /**
     * Used for failed item loads and edits; the list keeps its last adapter while the total is
     * reset to 0.
     */
    override fun showProductLoadError() {
        Toast.makeText(context, R.string.cannot_load_product_list, Toast.LENGTH_SHORT)
            .show()
        updateTotal(0.0)
    }

    private fun updateTotal(total: Double) {
        requireView().findViewById<TextView>(ViewIds.tvTotal).text = NumberFormatUtils.formatNumber(total)
    }

    /**
     * Shared by quantity edits and newly added lines; the dialog is prefilled with the current
     * quantity and skipped when no activity is attached.
     */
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

    /**
     * Opens the suggestion dialog for the current draft; on dismissal the product list and the
     * items are reloaded using welsaTraId as it is at that moment.
     */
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
        // Returns without showing the dialog when the fragment has no activity.
        dialog.show(activity?.supportFragmentManager ?: return, "DialogProductSuggestion")
    }

}
