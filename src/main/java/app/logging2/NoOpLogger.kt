/*
 * A Logger with a NONE threshold that blocks debug, info and error, and whose write discards
 * anything that still reaches it.
 */
package app.logging2

class NoOpLogger : Logger(LogLevel.NONE) {
    override fun write(level: LogLevel, msg: String) {
        // do nothing
    }
}
