/*
 * Treats two doubles as equal when their absolute difference is below 0.00001.
 */
@file:JvmName("DoubleEquality")

package mathutil

import kotlin.math.abs

fun Double.isNearlyEqual(other: Double): Boolean {
    return ( abs(this-other) < 0.00001 )
}
