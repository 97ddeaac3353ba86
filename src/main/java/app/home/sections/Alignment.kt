/*
 * Three placement values, start, center and end, with no data attached.
 */
package app.home.sections

enum class Alignment {
    START,
    CENTER,
    END,
}
