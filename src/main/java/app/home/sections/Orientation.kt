/*
 * Two layout directions, horizontal and vertical, with no data attached.
 */
package app.home.sections

enum class Orientation {
    HORIZONTAL,
    VERTICAL,
}
