/*
 * Carries a return record together with its detail line items as one request payload.
 */
package com.velberio.minishop.dto.request

import com.velberio.minishop.domain.dbobjects.RetDetailObject
import com.velberio.minishop.domain.dbobjects.RetObject

data class ReturnProductRequest(
    val retObject: RetObject,
    val items: List<RetDetailObject>
)
