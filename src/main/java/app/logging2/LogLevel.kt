/*
 * Severities in ascending order; comparisons between levels use this declaration order.
 */
package app.logging2

enum class LogLevel { DEBUG, INFO, ERROR, NONE }
