/*
 * Picks which of the two looks ActionButton draws.
 */
package app.buttons

enum class ButtonStyle {
    Filled, Outlined
}
