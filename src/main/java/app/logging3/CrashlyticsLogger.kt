/*
 * Implements the app's logger interface on top of Firebase Crashlytics: logMessage adds the text
 * to the Crashlytics log, and logThrowable records the throwable as a non-fatal exception. Both
 * calls sit in try/catch blocks that catch and drop any Throwable, so a logging failure never
 * reaches the caller.
 */
package app.logging3

import app.util3.AppLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics

// Only logMessage and logThrowable forward to Crashlytics; the other methods discard their message.
class CrashlyticsLogger : AppLogger {
    private val appTag = "MINISHOP"
    override fun logVerbose(tag: String, errorMsg: String)  {
      "$errorMsg"
    }

    override fun logDebug(tag: String, errorMsg: String) {
       "$errorMsg"
    }

    override fun logInfo(tag: String, errorMsg: String) {
       "$errorMsg"
    }

    override fun logError(TAG: String, errorMsg: String) {
        "$errorMsg"
    }


    override fun logErrorWithException(tag: String, errorMsg: String, ex: Throwable) {
       "$errorMsg"
    }

    override fun logException(ex: Throwable) {
        "${ex.message}"
    }

    override fun logMessage(msg: String) {
        // Any Throwable thrown while getting the Crashlytics instance or writing the log line is
        // caught and ignored.
        try {
            FirebaseCrashlytics.getInstance().log("$msg")
        }catch (e:Throwable){

        }
    }

    override fun logVerboseWithException(tag: String, errorMsg: String, ex: Throwable) {
       "$errorMsg"
    }

    override fun logWarningWithException(tag: String, errorMsg: String, ex: Throwable) {
       "$errorMsg"
    }

    override fun logDebugWithException(tag: String, errorMsg: String, ex: Throwable) {
       "$errorMsg"
    }

    override fun logInfoWithException(tag: String, errorMsg: String, ex: Throwable) {
       "$errorMsg"
    }

    override fun logWarning(tag: String, errorMsg: String) {
        "$errorMsg"
    }

    override fun logThrowable(ex: Throwable) {
        // recordException reports ex as a non-fatal event. As in logMessage, any failure is
        // swallowed.
        try {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }catch (e:Throwable){

        }
    }

    override fun logFatalWithException(tag: String, errorMsg: String, ex: Throwable) {
       "$errorMsg"
    }

}
