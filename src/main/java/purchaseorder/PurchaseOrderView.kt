/*
 * Declares the view type that PurchaseOrderPresenter takes, adding no members to BaseView.
 */
package purchaseorder

import app.base.BaseView

interface PurchaseOrderView : BaseView{

}
