/*
 * Logging contract with methods for verbose, debug, info, warning, error and fatal messages, each
 * taking a tag and a message. Most levels also have a variant that carries a Throwable, and fatal
 * has only that variant. Tagless methods log a bare exception, throwable or message.
 */
package app.util3

interface AppLogger {
    fun logVerbose(tag: String, errorMsg: String)
    fun logDebug(tag: String, errorMsg: String)
    fun logInfo(tag: String, errorMsg: String)
    fun logError(tag: String, errorMsg: String)
    fun logVerboseWithException(tag: String, errorMsg: String, ex: Throwable)
    fun logException(ex: Throwable)
    fun logMessage(msg: String)
    fun logErrorWithException(tag: String, errorMsg: String, ex: Throwable)
    fun logDebugWithException(tag: String, errorMsg: String, ex: Throwable)
    fun logInfoWithException(tag: String, errorMsg: String, ex: Throwable)
    fun logWarning(tag: String, errorMsg: String)
    fun logWarningWithException(tag: String, errorMsg: String, ex: Throwable)
    fun logThrowable(ex: Throwable)
    fun logFatalWithException(tag: String, errorMsg: String, ex: Throwable)
}
