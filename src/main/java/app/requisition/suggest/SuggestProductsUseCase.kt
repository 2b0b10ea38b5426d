/*
 * Builds product suggestions for a requisition by merging per-product sums from temporary items
 * and from delivering items into one LineTotals per product. runRequest picks
 * suggestFromRecentOrders or suggestFromStock, and both pass the same two sum maps to
 * buildSuggestions. buildSuggestions fills the line fields and drops any line caught by a selected
 * filter. The four flag helpers each read one LineTotals field, so their answers mean something
 * only after buildSuggestions has set tax, subtotal, total and shipping. Results go out through
 * notifySuccess, or through notifyError when the welsaTra is not found.
 */
package app.requisition.suggest

import app.base.BasePresenter
import app.base.ErrorResponse
import app.dao.ProductDao
import app.dao.ReqItemDao
import app.dao.ReqItemTempDao
import app.dao.WelsaTraDao
import app.license.ProductSource
import app.order.LineTotals
import com.velberio.minishop.domain.dbobjects.ProductObject
import com.velberio.minishop.domain.viewmodels.MultiChoiceViewModel

class SuggestProductsUseCase (private val productDAO: ProductDao, private val reqItemTempDAO: ReqItemTempDao, private val reqItemDAO: ReqItemDao, private val welsaTraDao: WelsaTraDao) : BasePresenter<SuggestProductsUseCase.RequestValues,SuggestProductsUseCase.ResponseValue>(){
    class RequestValues(val welsaTraId: Long, val suggestionProductToCreateReq: ProductSource, val filters: List<MultiChoiceViewModel>?) : RequestParams
    class ResponseValue(val products: List<LineTotals>) : ResultData

    /**
     * Reads subtotal, which buildSuggestions fills from the temporary-item sum, so any product
     * with a positive temporary sum passes.
     */
    private fun isOverstocked(viewModel: LineTotals): Boolean {
        return viewModel.subtotal > 0
    }

    /**
     * Reads tax, which holds Quantity minus Ordered; a product with Quantity 5 and Ordered 2 has
     * tax 3 and so passes.
     */
    private fun hasTempOrders(viewModel: LineTotals): Boolean {
        return viewModel.tax > 0
    }

    private fun isShortage(viewModel: LineTotals): Boolean {
        return viewModel.shipping < 0
    }

    /**
     * Reads total, which holds the delivering-quantity sum for the product when it has one.
     */
    private fun hasDeliveringItems(viewModel: LineTotals): Boolean {
        return viewModel.total > 0
    }

    // True when the line matches any selected filter; such lines are left out of the suggestions
    private fun matchesFilters(viewModel: LineTotals, filters: List<MultiChoiceViewModel>): Boolean {
        // filters is read by position, so it must hold at least four entries: index 0 checks
        // hasDeliveringItems, 1 isOverstocked, 2 hasTempOrders and 3 isShortage. A shorter list
        // throws IndexOutOfBoundsException. Every check runs even after one has matched, and any
        // single match is enough to return true.
        var filter = false
        if (filters[0].isSelected) {
            if (hasDeliveringItems(viewModel)) {
                filter = true
            }
        }
        if (filters[1].isSelected) {
            if (isOverstocked(viewModel)) {
                filter = true
            }
        }
        if (filters[2].isSelected) {
            if (hasTempOrders(viewModel)) {
                filter = true
            }
        }
        if (filters[3].isSelected) {
            if (isShortage(viewModel)) {
                filter = true
            }
        }
        return filter
    }

    private fun buildSuggestions(
        productList: ArrayList<ProductObject>,
        tempItems: Map<Long, Double>,
        deliveringItems: Map<Long, Double>,
        filters: List<MultiChoiceViewModel>?
    ): List<LineTotals> {
        val sug = ArrayList<LineTotals>()
        for (product in productList) {
            val line = LineTotals()
            line.lineId = product.ProdId
            line.label = product.Name
            // unitPrice and discount take the Quantity and Ordered counts as they are, and tax
            // keeps their difference.
            line.unitPrice = product.Quantity
            line.discount = product.Ordered
            line.tax = product.Quantity - product.Ordered
            // A product missing from a sum map keeps the default LineTotals value for subtotal or
            // total, and that value still enters shipping.
            val tmpVal = tempItems[product.ProdId]
            if (tmpVal != null) {
                line.subtotal = tmpVal
            }

            val delVal = deliveringItems[product.ProdId]
            if (delVal != null) {
                line.total = delVal
            }

            // shipping is the sum of the three figures; e.g. tax 6, subtotal 2, total 3
            // gives 11, so only a negative sum counts as a shortage.
            line.shipping = line.tax + line.subtotal + line.total

            if (filters == null) {
                // No filters given: keep every product
                sug.add(line)
            } else {
                if (!matchesFilters(line, filters)) {
                    sug.add(line)
                }
            }
        }
        return sug
    }

    private fun suggestFromStock(requestValues: RequestValues){
        // Takes every product the store query returns; the welsaTra is not looked up on this path.
        val productList = productDAO.getSuggestProductsInStoreToCreateReq()
        val tmpItems = reqItemTempDAO.getSumOfOrderingByProduct()
        val deliItems = reqItemDAO.getSumOfQuantityForDeliveringProduct()
        val suggestions = buildSuggestions(
                productList,
                tmpItems,
                deliItems,
                requestValues.filters
        )
        notifySuccess(ResponseValue(suggestions))
    }

    private fun suggestFromRecentOrders(requestValues: RequestValues){
        val welsaTra = welsaTraDao.getById(requestValues.welsaTraId)
        if (welsaTra != null){
            val vendorId = welsaTra.vendorId
            val welsaTraId = welsaTra.welsaTraId
            // A positive vendorId limits recent products to that vendor; otherwise only welsaTraId
            // is passed.
            val productList = if (vendorId > 0){
                productDAO.getRecentProductOrderedToVendor(welsaTraId,vendorId)
            }else{
                productDAO.getRecentProductOrderedToVendor(welsaTraId)
            }

            // Both sum maps are fetched without the welsaTraId, the same way as in
            // suggestFromStock.
            val tmpItems = reqItemTempDAO.getSumOfOrderingByProduct()
            val deliItems = reqItemDAO.getSumOfQuantityForDeliveringProduct()
            val suggestions = buildSuggestions(
                    productList,
                    tmpItems,
                    deliItems,
                    requestValues.filters
            )
            notifySuccess(ResponseValue(suggestions))
        }else{
            // A missing welsaTra reports an error instead of an empty suggestion list.
            notifyError(ErrorResponse("cannot find welsaTra"))
        }
    }

    override fun runRequest(requestValues: RequestValues?) {
        // requestValues must be non-null, because the !! throws NullPointerException otherwise.
        when(requestValues!!.suggestionProductToCreateReq){
            ProductSource.RECENT_BOUGHT -> suggestFromRecentOrders(requestValues)
            ProductSource.PRODUCTS_IN_STORE -> suggestFromStock(requestValues)
        }

    }
}
