/*
 * Turns ValneViaFragment's requests into use-case dispatches and routes each result to one
 * ValneViaView callback. Every use case is built once from UseCaseFactory at construction and
 * reused for each call. Draft, holding list, vendor, new-product and submit calls go through
 * dispatchTo, so their failures reach view.onResult; the product and item calls use their own
 * callbacks, sending failures to onLoadAllProductsFailed or showProductLoadError instead. Item
 * edits return the whole item list, so the view always redraws from a complete list rather than
 * patching single lines.
 */
package app.valnevia

import app.base.BasePresenter
import app.base.ErrorResponse
import app.di3.UseCaseFactory
import barcode.BarcodeScanner
import app.requisition.suggest.RemoveItemUseCase
import app.requisition.suggest.ReqItemTempTotalUseCase
import app.requisition.suggest.UpdateItemUseCase
import app.requisition.suggest.UpdateOriginalPriceUseCase
import app.requisition.suggest.UpdateReqItemPriceUseCase
import app.requisition.suggest.UpdateReqItemQuantityUseCase
import app.requisition.usecase.AddReqItemTemp
import app.requisition.usecase.GetAllReqTemps
import app.requisition.usecase.GetOrCreateWelsaTra
import app.requisition.usecase.SetWelsaTraVendor
import app.requisition.usecase.SubmitReq
import com.velberio.minishop.domain.dbobjects.ProductUnitObject
import com.velberio.minishop.phone.commons.WeakRefPresenter

class ValneViaPresenter(view: ValneViaView) : WeakRefPresenter<ValneViaView>(view) {
    private var loadAllProductsUseCase : BarcodeScanner = UseCaseFactory.createBarcodeScanner()
    private var loadItemsUseCase : ReqItemTempTotalUseCase = UseCaseFactory.createReqItemTempTotalUseCase()
    private var addProductUseCase : UpdateItemUseCase = UseCaseFactory.createUpdateItemUseCase()
    private val updateQuantityUseCase : UpdateReqItemQuantityUseCase = UseCaseFactory.createUpdateReqItemQuantityUseCase()
    private val updatePriceUseCase : UpdateReqItemPriceUseCase = UseCaseFactory.createUpdateReqItemPriceUseCase()
    private val productSuggestionUseCase :UpdateOriginalPriceUseCase = UseCaseFactory.createUpdateOriginalPriceUseCase()
    private val deleteItemUseCase : RemoveItemUseCase = UseCaseFactory.createRemoveItemUseCase()
    private val openDraftUseCase : GetOrCreateWelsaTra = UseCaseFactory.createGetOrCreateWelsaTra()
    private val holdingListUseCase : GetAllReqTemps = UseCaseFactory.createGetAllReqTemps()
    private val setVendorUseCase : SetWelsaTraVendor = UseCaseFactory.createSetWelsaTraVendor()
    private val addNewProductUseCase : AddReqItemTemp = UseCaseFactory.createAddReqItemTemp()
    private val submitUseCase : SubmitReq = UseCaseFactory.createSubmitReq()

    /** Each result goes to the view; every failure to its onResult. */
    private fun dispatchTo(useCase: BasePresenter<*, *>, values: BasePresenter.RequestParams, onSuccess: (Any?) -> Unit) {
        // Results arrive as Any?, so each caller casts to its own response type; a result of
        // another type throws inside the callback.
        super.dispatch(useCase, values, object : BasePresenter.Callback<Any?> {
            override fun onSuccess(o: Any?) = onSuccess(o)
            override fun onError(responseError: ErrorResponse) = view.onResult(responseError)
        })
    }

    /**
     * The id, -1 included, goes to GetOrCreateWelsaTra unchanged; the returned draft's id becomes
     * the fragment's welsaTraId in showDraft.
     */
    fun openDraft(welsaTraId: Long) = dispatchTo(openDraftUseCase, GetOrCreateWelsaTra.RequestValues(welsaTraId)) {
        view.showDraft((it as GetOrCreateWelsaTra.ResponseValue).welsaTraObject)
    }

    fun loadHoldingList() = dispatchTo(holdingListUseCase, GetAllReqTemps.RequestValues()) {
        view.showHoldingList((it as GetAllReqTemps.ResponseValue).welsaTraObjects)
    }

    /**
     * The returned draft goes to showVendor, which rebuilds only the vendor pane.
     */
    fun setVendor(welsaTraId: Long, vendorId: Long) = dispatchTo(setVendorUseCase, SetWelsaTraVendor.RequestValues(welsaTraId, vendorId)) {
        view.showVendor((it as SetWelsaTraVendor.ResponseValue).welsaTraObject)
    }

    /**
     * Success triggers two further dispatches, reloading both the product list and the draft's
     * items so the new product appears in search and in the list.
     */
    fun addNewProduct(welsaTraId: Long, productId: Long) = dispatchTo(addNewProductUseCase, AddReqItemTemp.RequestValues(welsaTraId, productId)) {
        loadAllProducts()
        loadItems(welsaTraId)
    }

    /**
     * The whole response is passed on, since showSubmitted needs its requisition, items, vendor
     * and user.
     */
    fun submit(welsaTraId: Long) = dispatchTo(submitUseCase, SubmitReq.RequestValues(welsaTraId)) {
        view.showSubmitted(it as SubmitReq.ResponseValue)
    }

    /**
     * A failure here goes to onLoadAllProductsFailed, not to onResult; a null success result
     * throws at the non-null assertion.
     */
    fun loadAllProducts() {

        super.dispatch(
            loadAllProductsUseCase,
            BarcodeScanner.RequestValues(),
            object : BasePresenter.Callback<Any?> {
                override fun onSuccess(o: Any?) {
                    val response = o as BarcodeScanner.ResponseValues?
                    handleResponse(response!!)
                }

                override fun onError(responseError: ErrorResponse) {
                    view.onLoadAllProductsFailed()
                }

                private fun handleResponse(response: BarcodeScanner.ResponseValues) {
                    view.showProducts(response.products)
                }
            }
        )
    }

    /**
     * A failure goes to showProductLoadError, which also resets the shown total to 0.
     */
    fun loadItems(welsaTraId: Long){
        super.dispatch(
            loadItemsUseCase,
            ReqItemTempTotalUseCase.RequestValues(welsaTraId),
            object : BasePresenter.Callback<Any?> {
                override fun onSuccess(o: Any?) {
                    val response = o as ReqItemTempTotalUseCase.ResponseValue?
                    handleResponse(response!!)
                }

                override fun onError(responseError: ErrorResponse) {
                    view.showProductLoadError()
                }

                private fun handleResponse(response: ReqItemTempTotalUseCase.ResponseValue) {
                    view.showItems(response.items)
                }
            }
        )

    }

    /**
     * The response carries the full list and the added line; the view redraws, then opens the
     * quantity dialog for that line, so each product added from search is followed by a quantity
     * prompt.
     */
    fun addProduct(welsaTraId: Long, qty: Double, product: ProductUnitObject) {
        super.dispatch(
            addProductUseCase,
            UpdateItemUseCase.UpdateItemRequest(welsaTraId, qty, product),
            object : BasePresenter.Callback<Any?> {
                override fun onSuccess(o: Any?) {
                    val response = o as UpdateItemUseCase.UpdateItemResponse?
                    handleResponse(response!!)
                }

                override fun onError(responseError: ErrorResponse) {
                    view.showProductLoadError()
                }

                private fun handleResponse(response: UpdateItemUseCase.UpdateItemResponse) {
                    view.showItems(response.items)
                    view.showQuantityDialog(response.addedItem)
                }
            }
        )

    }

    /**
     * Addressed by line id alone; the response still carries the full list, so every line and the
     * total are redrawn.
     */
    fun updateQuantity(reqItemTempId: Long, newValue: Double) {
        super.dispatch(
            updateQuantityUseCase,
            UpdateReqItemQuantityUseCase.RequestValues(reqItemTempId, newValue),
            object : BasePresenter.Callback<Any?> {
                override fun onSuccess(o: Any?) {
                    val response = o as UpdateReqItemQuantityUseCase.ResponseValue?
                    handleResponse(response!!)
                }

                override fun onError(responseError: ErrorResponse) {
                    view.showProductLoadError()
                }

                private fun handleResponse(response: UpdateReqItemQuantityUseCase.ResponseValue) {
                    view.showItems(response.items)
                }


            }
        )
    }

    /**
     * Works like updateQuantity but for the price; a failure is reported through
     * showProductLoadError, not onResult.
     */
    fun updatePrice(reqItemTempId: Long, newValue: Double) {
        super.dispatch(
            updatePriceUseCase,
            UpdateReqItemPriceUseCase.RequestValues(reqItemTempId, newValue),
            object : BasePresenter.Callback<Any?> {
                override fun onSuccess(o: Any?) {
                    val response = o as UpdateReqItemPriceUseCase.ResponseValue?
                    handleResponse(response!!)
                }

                override fun onError(responseError: ErrorResponse) {
                    view.showProductLoadError()
                }

                private fun handleResponse(response: UpdateReqItemPriceUseCase.ResponseValue) {
                    view.showItems(response.items)
                }
            }
        )
    }

    /**
     * Both the draft id and the line id are sent, and the remaining list comes back for redrawing.
     */
    fun deleteItem(welsaTraId: Long, reqItemTempId: Long) {
        super.dispatch(
            deleteItemUseCase,
            RemoveItemUseCase.RemoveItemRequest(welsaTraId, reqItemTempId),
            object : BasePresenter.Callback<Any?> {
                override fun onSuccess(o: Any?) {
                    val response = o as RemoveItemUseCase.RemoveItemResponse?
                    handleResponse(response!!)
                }

                override fun onError(responseError: ErrorResponse) {
                    view.showProductLoadError()
                }

                private fun handleResponse(response: RemoveItemUseCase.RemoveItemResponse) {
                    view.showItems(response.items)
                }
            }
        )



    }


}
