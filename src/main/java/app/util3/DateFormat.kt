/*
 * Date extension that delegates to DateUtils' default date-time format.
 */
package app.util3

import java.util.Date

fun Date.formatDateTime(): String {
    return DateUtils.formatDateTimeDefault(this)
}
