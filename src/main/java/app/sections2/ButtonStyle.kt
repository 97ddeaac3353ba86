/*
 * Lists the two button looks, filled and flat.
 */
package app.sections2

enum class ButtonStyle {
    FILLED,
    FLAT
}
