/*
 * Four time-range sizes, from a single day up to a year.
 */
package com.velberio.minishop.domain.viewmodels

enum class RangeType {
    DAY,
    WEEK,
    MONTH,
    YEAR
}
