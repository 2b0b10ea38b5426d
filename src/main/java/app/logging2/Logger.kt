/*
 * Passes a message to the subclass's write only when its level is at or above the configured
 * threshold, comparing levels by enum order, so a NONE threshold blocks debug, info and error.
 */
package app.logging2

abstract class Logger(private var level: LogLevel) {
    private fun isLoggable(level: LogLevel) = this.level <= level
    private fun log(level: LogLevel, msg: String) = if(isLoggable(level)) write(level, msg) else Unit

    fun debug(msg: String) = log(LogLevel.DEBUG,msg)
    fun error(msg: String) = log(LogLevel.ERROR,msg)

    fun getLevel() = this.level

    fun info(msg: String) = log(LogLevel.INFO,msg)
    fun isEnabled(lvl: LogLevel) = level <= lvl

    /**
     * The message lambda is evaluated only when the level is enabled.
     */
    fun logLazy(lvl: LogLevel, msg : () -> String) { if(isEnabled(lvl)) log(lvl, msg()) }

    abstract fun write(level:LogLevel, msg : String)
}
