/*
 * Pairs one ReqObject with a list of ReqItemObject entries; both properties can be reassigned.
 */
package com.velberio.minishop.dto

import com.velberio.minishop.domain.dbobjects.ReqItemObject
import com.velberio.minishop.domain.dbobjects.ReqObject

data class SubmitRequisitionResponseDto(
  var reqObject: ReqObject,
  var items: List<ReqItemObject>
)
