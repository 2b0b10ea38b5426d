/*
 * Holds an error as an optional code, message and throwable, and renders whichever of them are set
 * as one line of text.
 */
package app.base

import app.util3.AppLog

class ErrorResponse {
    private var errorMessage: String? = null
    var errorCode: String? = null
    var throwable: Throwable? = null
        private set

    constructor()

    constructor(errorMessage: String?) {
        this.errorMessage = errorMessage
    }

    constructor(throwable: Throwable?) {
        this.throwable = throwable
    }

    /**
     * Set parts are appended in the order code, message, throwable, each followed by a space, so
     * code E1 with message x gives "ERROR_CODE:E1 ERROR_MSG:x " and an object with nothing set
     * gives an empty string. Any exception while building falls back to a fixed text.
     */
    override fun toString(): String {
        return try {
            val sb = StringBuffer()
            if (errorCode != null) {
                sb.append("ERROR_CODE:")
                sb.append(errorCode)
                sb.append(" ")
            }
            if (errorMessage != null) {
                sb.append("ERROR_MSG:")
                sb.append(errorMessage)
                sb.append(" ")
            }
            if (throwable != null) {
                sb.append("throwable:")
                sb.append(throwable!!.message)
                sb.append(" Stacktrace: ")
                sb.append(AppLog.stackTraceToString(throwable))
            }
            sb.toString()
        } catch (e: Exception) {
            "Cannot extract error response"
        }

    }
}
