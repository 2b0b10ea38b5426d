package app.util3

/**
 * JvmField exposes these as mutable static fields. The level switches start off, while logEnabled
 * starts on.
 */
object LogConfig {

    @JvmField
    var fileLogging = false

    @JvmField
    var consoleLogging = false

    @JvmField
    var verboseLogging = false

    @JvmField
    var debugLogging = false

    @JvmField
    var errorLogging = false

    @JvmField
    var infoLogging = false

    @JvmField
    var logDirectory: String = "Logs"

    @JvmField
    var logEnabled: Boolean = true

    @JvmField
    var crashReporting: Boolean = true
}
