/*
 * Processes a product return from a nullable header and its detail lines, returning a
 * ReturnProductResponse; it may throw IOException.
 */
package app.dao

import com.velberio.minishop.domain.dbobjects.RetDetailObject
import com.velberio.minishop.domain.dbobjects.RetObject
import com.velberio.minishop.dto.ReturnProductResponse

interface ReturnDao : GenericDao<RetObject> {
    @Throws(java.io.IOException::class)
    fun returnProducts(requestReturnProduct: RetObject?, listRetDetail: List<RetDetailObject>): ReturnProductResponse
}
