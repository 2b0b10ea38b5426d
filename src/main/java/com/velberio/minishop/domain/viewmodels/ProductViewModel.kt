package com.velberio.minishop.domain.viewmodels

import com.velberio.minishop.domain.dbobjects.ProdImageObject
import com.velberio.minishop.domain.dbobjects.ProductUnitObject

/**
 * A row of the product list: the product unit with its active images.
 */
class ProductViewModel {
    var productUnitObject: ProductUnitObject? = null
    var prodImageObjects: List<ProdImageObject>? = null
}
