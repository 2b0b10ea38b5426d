package app.license

/**
 * How a discount's raw input applies: as an amount, or as a percentage of the total.
 */
enum class DiscountType {
    ABSOLUTE,
    PERCENT
}
