package access;

/**
 * The screens and fields whose use depends on the signed-in user's role
 * (SessionManager.getPermission / hasPermission).
 */
public enum PermissionKey {
    // screens of the navigation drawer
    SCREEN_PURCHASE,
    SCREEN_DELIVERY,
    SCREEN_PRODUCT,
    SCREEN_PRODUCT_DETAIL,
    SCREEN_CUSTOMER,
    SCREEN_COST,
    SCREEN_VENDOR,
    SCREEN_REQUISITION_CREATION,
    SCREEN_REQUISITION_MANAGEMENT,
    SCREEN_REPORT,
    SCREEN_USER,
    SCREEN_SYNC,
    SCREEN_FILE_STATUS,
    // actions
    ADD_PRODUCT,
    ADD_CUSTOMER,
    ADD_CATALOG,
    EDIT_CATALOG,
    DELETE_PO,
    EDIT_HISTORY_COST,
    // fields
    EDITTEXT_SALE_PRICE,
    EDITTEXT_ORG_PRICE,
    EDITTEXT_REMAINING_QUANTITY,
    EDITTEXT_ACTUAL_BACKLOG
}
