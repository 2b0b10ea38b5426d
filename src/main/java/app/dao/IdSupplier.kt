package app.dao

interface IdSupplier {
    /**
     * May return null, so callers must check before using the id.
     */
    fun fetchId(): Long?
}
