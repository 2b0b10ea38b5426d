package app.license

/**
 * Where a requisition draft's product suggestions come from: products recently ordered (from the
 * draft's vendor when it has one), or every product in the store.
 */
enum class ProductSource {
    RECENT_BOUGHT,
    PRODUCTS_IN_STORE
}
