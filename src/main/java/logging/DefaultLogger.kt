package logging

import android.util.Log
import app.util3.AppLogger
import app.util3.LogConfig

/**
 * The app's logger: writes to the Android log when LogConfig.printLog is on.
 */
class DefaultLogger : AppLogger {
    private fun print(priority: Int, tag: String, msg: String, ex: Throwable? = null) {
        if (!LogConfig.printLog) return
        Log.println(priority, tag, if (ex == null) msg else msg + '\n' + Log.getStackTraceString(ex))
    }

    override fun logVerbose(tag: String, errorMsg: String) = print(Log.VERBOSE, tag, errorMsg)
    override fun logDebug(tag: String, errorMsg: String) = print(Log.DEBUG, tag, errorMsg)
    override fun logInfo(tag: String, errorMsg: String) = print(Log.INFO, tag, errorMsg)
    override fun logError(tag: String, errorMsg: String) = print(Log.ERROR, tag, errorMsg)
    override fun logWarning(tag: String, errorMsg: String) = print(Log.WARN, tag, errorMsg)
    override fun logVerboseWithException(tag: String, errorMsg: String, ex: Throwable) = print(Log.VERBOSE, tag, errorMsg, ex)
    override fun logDebugWithException(tag: String, errorMsg: String, ex: Throwable) = print(Log.DEBUG, tag, errorMsg, ex)
    override fun logInfoWithException(tag: String, errorMsg: String, ex: Throwable) = print(Log.INFO, tag, errorMsg, ex)
    override fun logErrorWithException(tag: String, errorMsg: String, ex: Throwable) = print(Log.ERROR, tag, errorMsg, ex)
    override fun logWarningWithException(tag: String, errorMsg: String, ex: Throwable) = print(Log.WARN, tag, errorMsg, ex)
    override fun logFatalWithException(tag: String, errorMsg: String, ex: Throwable) = print(Log.ASSERT, tag, errorMsg, ex)
    override fun logException(ex: Throwable) = print(Log.ERROR, "MINISHOP", ex.toString(), ex)
    override fun logThrowable(ex: Throwable) = print(Log.ERROR, "MINISHOP", ex.toString(), ex)
    override fun logMessage(msg: String) = print(Log.ERROR, "MINISHOP", msg)
}
