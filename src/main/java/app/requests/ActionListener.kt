/*
 * Callback carrying a single completion notice with no result or error.
 */
package app.requests

interface ActionListener {
    fun onDone()
}
