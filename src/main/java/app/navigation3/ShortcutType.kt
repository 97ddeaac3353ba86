/*
 * Two shortcut kinds, Favorite and Orders, as plain enum constants.
 */
package app.navigation3

enum class ShortcutType {
    Favorite,
    Orders
}
