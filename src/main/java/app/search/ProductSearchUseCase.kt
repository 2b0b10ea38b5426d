/*
 * Filters all default-status products from ProductRepository by a keyword and reports them as a
 * SearchResponse. A missing or blank keyword returns every product unfiltered. Otherwise both the
 * keyword and the fields are trimmed and lowercased with the default locale, and names also have
 * their accents removed before matching.
 */
package app.search

import app.base.BasePresenter
import app.dao.factory.ProductRepository
import app.license.RecordStatus
import app.util3.StringUtils
import com.velberio.minishop.domain.dbobjects.ProductObject
import java.util.Locale

class ProductSearchUseCase: BasePresenter<ProductSearchUseCase.SearchRequest, ProductSearchUseCase.SearchResponse>() {
    class SearchRequest(val keyword: String): BasePresenter.RequestParams
    class SearchResponse(val products: List<ProductObject>): BasePresenter.ResultData

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    override fun runRequest(requestValues: SearchRequest?) {
        val productRepository = ProductRepository.getInstance()
        // The full product set is loaded on every search and then filtered in memory.
        val results = productRepository.getAll(RecordStatus.DEFAULT, false)
        val filteredResults: List<ProductObject>
        // A keyword of spaces only counts as blank, because it is trimmed before the check.
        if (requestValues == null || requestValues.keyword.trim().isEmpty()){
            filteredResults = results
        } else {
            val keyword = StringUtils.removeAccent(requestValues.keyword.trim().lowercase(Locale.getDefault()))
            // A product matches on its accent-free name, the start or end of its barcode, or its serial number
            filteredResults  = results.filter {
                // Example: keyword "123" matches barcode "12345" as a prefix and "99123" as a
                // suffix but not "91239", matches a serial number anywhere inside it, and a name
                // containing "123" also matches.
                it.Name?.let { name -> StringUtils.removeAccent(name.trim().lowercase(Locale.getDefault())).contains(keyword) } == true
                        || it.BarCode?.trim()?.lowercase(Locale.getDefault())?.endsWith(keyword) == true
                        || it.BarCode?.trim()?.lowercase(Locale.getDefault())?.startsWith(keyword) == true
                        || it.SerialNum?.trim()?.lowercase(Locale.getDefault())?.contains(keyword) == true
            }
        }
        // Reported through notifySuccess even when the filtered list is empty.
        notifySuccess(SearchResponse(filteredResults))
    }
}
