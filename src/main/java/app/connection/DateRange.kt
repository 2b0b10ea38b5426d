/*
 * Preset date windows from today to this month, plus CUSTOM.
 */
package app.connection

enum class DateRange {
    TODAY,
    LAST_7_DAYS,
    LAST_30_DAYS,
    THIS_WEEK,
    THIS_MONTH,
    CUSTOM
}
