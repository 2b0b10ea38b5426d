package app.valnevia

import app.base.BaseView
import com.velberio.minishop.domain.dbobjects.ProductUnitObject
import com.velberio.minishop.domain.dbobjects.ReqItemTempObject

interface ValneViaView : BaseView {

    fun showProducts(products: ArrayList<ProductUnitObject>)
    abstract fun showQuantityDialog(addedItem: ReqItemTempObject)
    abstract fun showProductLoadError()
    fun onLoadAllProductsFailed()
    abstract fun showItems(items: List<ReqItemTempObject>)
}
