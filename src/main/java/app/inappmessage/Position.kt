/*
 * Enumerates placements: ANY, plus top, bottom and both bottom corners.
 */
package app.inappmessage

enum class Position {
    ANY,
    TOP,
    BOTTOM,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
}
