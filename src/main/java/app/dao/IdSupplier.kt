/*
 * Supplies a Long id that may be null, and may throw IOException.
 */
package app.dao

interface IdSupplier {
    @Throws(java.io.IOException::class, RuntimeException::class)
    fun fetchId(): Long?
}
