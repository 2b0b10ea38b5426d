package app.purchase2

/** Held by purchaseorder.PurchaseOrderPresenter, which calls none of its members; nothing builds that presenter. */
class UpdateItemDeliveryStatusUseCase
