package app.logging

import org.koin.core.logger.Level as LogLevel
import org.koin.core.logger.Logger

/**
 * Only filters by level; writeMessage has no output target, so nothing is printed at any level.
 */
internal class FilteringLogger(level: LogLevel) : Logger(level) {
    /**
     * Handles a message that passed the level filter. No output target is
     * attached, so the message is discarded.
     *
     * @param msg   the message to write
     * @param level the log level of the message
     */
    private fun writeMessage(msg: String, level: LogLevel) {
        when (level) {
            LogLevel.DEBUG -> {}
            LogLevel.INFO -> {}
            LogLevel.ERROR -> {}
            else -> {}
        }
    }

    /**
     * Write a message if the logger's level allows this message to be logged
     *
     * @param level the log level of the message
     * @param msg   the message to write
     */
    override fun log(level: LogLevel, msg: String) {
        val globalLevel = this.level

        // A message passes when its level orders at or after the logger's level.
        if (globalLevel.compareTo(level) <= 0) {
            writeMessage(msg, level)
        }
    }
}
