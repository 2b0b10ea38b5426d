/*
 * Selects syncing online only, locally only, or both together.
 */
package app.connection

enum class SyncMode {
    ONLINE_ONLY, LOCAL_ONLY, BOTH
}
