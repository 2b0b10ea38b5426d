/*
 * Builds the presenter for a PurchaseOrderView from six purchase use cases, passes the view to the
 * WeakRefPresenter base and implements PurchaseOrderContract. The use cases are kept as private
 * properties for delivery checks, single-item and all-item delivery status updates, and the
 * delivery address, note and time.
 */
package purchaseorder

import app.purchase2.DeliveryCheckingUseCase
import app.purchase2.SetDeliveryNoteUseCase
import app.purchase2.SetDeliveryTimeUseCase
import app.purchase2.UpdateAllItemsDeliveryStatusUseCase
import app.purchase2.UpdateDeliveryAddressUseCase
import app.purchase2.UpdateItemDeliveryStatusUseCase
import com.velberio.minishop.phone.commons.WeakRefPresenter

class PurchaseOrderPresenter(
    view: PurchaseOrderView,
    private val loadCydaNorForCheckingDeliveryUseCase: DeliveryCheckingUseCase,
    private val updatePOItemTempDeliverStatusUseCase: UpdateItemDeliveryStatusUseCase,
    private val updateAllPOItemTempDeliverStatusUseCase: UpdateAllItemsDeliveryStatusUseCase,
    private val updateShipToInformationCydaNorUseCase: UpdateDeliveryAddressUseCase,
    private val updateDeliveryNoteForCydaNorUseCase: SetDeliveryNoteUseCase,
    private val updateDeliveryDateTimeCydaNorUseCase: SetDeliveryTimeUseCase
) : WeakRefPresenter<PurchaseOrderView?>(view), PurchaseOrderContract {
    /**
     * Private Long state with an initial value of -1.
     */
    private var pendingId: Long = -1
}
