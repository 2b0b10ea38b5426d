/*
 * Process-wide test and debug flags, both false until set. setRunMode sets only the test flag, and
 * debug mode has its own setter.
 */
package app.util3

/****************************************************************************************
 * Object DebugFlags
 * @property testMode: Boolean
 * @property debugMode: Boolean
 ****************************************************************************************/
object DebugFlags {

    private var debugMode = false
    private var testMode = false

    fun getTestMode(): Boolean = testMode

    fun getDebugMode(): Boolean = debugMode

    fun setRunMode(isTestMode: Boolean) {
        testMode = isTestMode
    }

    fun setDebugMode(isDebugMode: Boolean) {
        debugMode = isDebugMode
    }
}
