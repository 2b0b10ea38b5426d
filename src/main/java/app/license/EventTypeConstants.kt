package app.license

/**
 * Kinds of queued background events; an EventQueueObject's Name is the constant's name.
 */
enum class EventTypeConstants {
    EXPORT_PRODUCT_PRICE,
    IMPORT_PRODUCT_PRICE
}
