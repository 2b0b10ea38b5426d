package app.license

/**
 * DataBag overwrites keys that have the same name
 */
class DataBag {
    private var values: MutableMap<String, Any> = mutableMapOf()

    /**
     * Returns the live map rather than a copy; getEntries returns the same map.
     */
    fun getData(): MutableMap<String, Any> = values

    fun put(key: String, data: Any) {
        values[key] = data
    }

    fun getEntries(): MutableMap<String, Any> = values

    val size: Int get() = values.size
}
