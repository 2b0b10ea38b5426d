package purchaseorder

/** What PurchaseOrderPresenter offers its view; the presenter's callers use none of it yet. */
interface PurchaseOrderContract
