/*
 * Shifts epoch-millisecond timestamps by calendar units, or truncates them to the start or end of
 * a day, month or year, in the device's default time zone. Each function turns the value into an
 * Instant, works on the local calendar of that zone and converts back to milliseconds. The zone is
 * read on every call, so the same input can give a different result after the device zone changes.
 */
package app.date

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * Utilidades para cálculos de fecha en la zona horaria del sistema.
 * Todos los valores son marcas de tiempo en milisegundos.
 */
object DateCalculator {
    /**
     * Days are calendar days in the zone, so across a daylight-saving change the local clock time
     * is kept and one added day can span 23 or 25 elapsed hours; negative counts move backwards.
     */
    fun addDays(timeStamp: Long, days: Int): Long =
        Instant.fromEpochMilliseconds(timeStamp)
            .plus(days, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
            .toEpochMilliseconds()

    /**
     * kotlinx-datetime clamps a day that does not exist in the target month, so the 31st of
     * January plus one month lands on the last day of February.
     */
    fun addMonths(timeStamp: Long, months: Int): Long =
        Instant.fromEpochMilliseconds(timeStamp)
            .plus(months, DateTimeUnit.MONTH, TimeZone.currentSystemDefault())
            .toEpochMilliseconds()

    fun addYears(timeStamp: Long, years: Int): Long =
        Instant.fromEpochMilliseconds(timeStamp)
            .plus(years, DateTimeUnit.YEAR, TimeZone.currentSystemDefault())
            .toEpochMilliseconds()

    // Último instante (23:59:59.999999999) del día dado.
    fun endOfDay(currentTimeStamp: Long): Long {
        val dateTime = Instant.fromEpochMilliseconds(currentTimeStamp).toLocalDateTime(TimeZone.currentSystemDefault())
        // toEpochMilliseconds drops the sub-millisecond part, so the returned value ends at .999
        // of the last second.
        return LocalDateTime(dateTime.year, dateTime.monthNumber, dateTime.dayOfMonth, 23, 59, 59, 999_999_999)
            .toInstant(TimeZone.currentSystemDefault())
            .toEpochMilliseconds()
    }

    fun startOfDay(currentTimeStamp: Long): Long {
        val dateTime = Instant.fromEpochMilliseconds(currentTimeStamp).toLocalDateTime(TimeZone.currentSystemDefault())
        return LocalDateTime(dateTime.year, dateTime.monthNumber, dateTime.dayOfMonth, 0, 0, 0, 0)
            .toInstant(TimeZone.currentSystemDefault())
            .toEpochMilliseconds()
    }

    fun startOfMonth(currentTimeStamp: Long): Long {
        val dateTime = Instant.fromEpochMilliseconds(currentTimeStamp).toLocalDateTime(TimeZone.currentSystemDefault())
        return LocalDateTime(dateTime.year, dateTime.monthNumber, 1, 0, 0, 0, 0)
            .toInstant(TimeZone.currentSystemDefault())
            .toEpochMilliseconds()
    }

    fun startOfYear(currentTimeStamp: Long): Long {
        val dateTime = Instant.fromEpochMilliseconds(currentTimeStamp).toLocalDateTime(TimeZone.currentSystemDefault())
        return LocalDateTime(dateTime.year, 1, 1, 0, 0, 0, 0)
            .toInstant(TimeZone.currentSystemDefault())
            .toEpochMilliseconds()
    }
}
