package app.dao

import com.velberio.minishop.domain.dbobjects.ProductSalePrices
import com.velberio.minishop.exceptions.SMException

/**
 * Suggested sale prices of products.
 */
interface ProductSalePriceDao : GenericDao<ProductSalePrices> {
    @Throws(SMException::class)
    fun findByProductId(productId: Long): List<ProductSalePrices>
}
