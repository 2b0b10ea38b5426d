package app.util3

/**
 * JvmField exposes these as mutable static fields. The level switches start off, while
 * loggerEnabled starts on.
 */
object LogConfig {

    @JvmField
    var fileLogEnabled = false

    @JvmField
    var printLog = false

    @JvmField
    var verboseEnabled = false

    @JvmField
    var debugEnabled = false

    @JvmField
    var errorEnabled = false

    @JvmField
    var infoEnabled = false

    @JvmField
    var warnEnabled = false

    @JvmField
    var logDir: String = "Logs"

    @JvmField
    var loggerEnabled: Boolean = true

    @JvmField
    var remoteLogEnabled: Boolean = true
}
