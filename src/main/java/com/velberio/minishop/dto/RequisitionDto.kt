/*
 * Pairs one WelsaTraObject with a list of ReqItemTempObject entries; both properties can be
 * reassigned.
 */
package com.velberio.minishop.dto

import com.velberio.minishop.domain.dbobjects.ReqItemTempObject
import com.velberio.minishop.domain.dbobjects.WelsaTraObject

data class RequisitionDto(
  var welsaTraObject: WelsaTraObject,
  var items: List<ReqItemTempObject>
)
