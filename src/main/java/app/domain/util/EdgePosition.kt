/*
 * Names four edges, START, TOP, END and BOTTOM, in that order.
 */
package app.domain.util

enum class EdgePosition {
    START,
    TOP,
    END,
    BOTTOM
}
