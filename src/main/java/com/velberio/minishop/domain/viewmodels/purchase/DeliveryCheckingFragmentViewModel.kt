package com.velberio.minishop.domain.viewmodels.purchase

import com.velberio.minishop.domain.dbobjects.CydaNorObject
import com.velberio.minishop.domain.dbobjects.ViewPoItemTempObject

class DeliveryCheckingFragmentViewModel {
    var items: List<ViewPoItemTempObject> = listOf()
    /**
     * cydaNor starts null, so readers must check it before use.
     */
    var cydaNor: CydaNorObject? = null
    var note: String = ""
    var address: String = ""
    var isDeliveredAll: Boolean = false
    var deliverTimeStamp: Long = 0
}
