/*
 * Kinds of detail row; BottomDetailAdapter treats only COMBINED differently.
 */
package app.bottomsheet

enum class DetailItemType {
    TITLE, ICON, COMBINED, EMPTY
}
