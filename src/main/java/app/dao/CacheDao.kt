package app.dao

/**
 * A key/value store kept in a local table for the session (current screen, selected ids, file
 * paths). A key that is not stored reads as null.
 */
interface CacheDao {
    fun clear(key: String)

    fun clearAll()

    fun insertInt(key: String, value: Int?)

    fun insertLong(key: String, value: Long?)

    fun insertString(key: String, value: String?)

    fun getInt(key: String): Int?

    fun getLong(key: String): Long?

    fun getString(key: String): String?
}
