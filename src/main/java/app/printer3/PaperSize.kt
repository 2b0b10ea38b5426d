/*
 * Names two paper sizes as plain enum constants with no data.
 */
package app.printer3

enum class PaperSize {

    PAPER_SIZE_80_MM, PAPER_SIZE_58_MM
}
