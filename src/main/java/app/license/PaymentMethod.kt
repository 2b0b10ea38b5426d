package app.license

/**
 * Reordering constants changes their ordinals, which the trailing comments list.
 */
enum class PaymentMethod {
    CASH,           // 0 - Tiền mặt
    BANK_TRANSFER,  // 1 - Chuyển khoản
    CARD            // 2 - Thẻ
}
