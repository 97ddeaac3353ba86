/*
 * Checks whether a badge shows only a leading icon.
 */
package badges

fun BadgeUiItem.isIconOnly(): Boolean {
    return !(secondaryPart != null || primaryPart.text != null || primaryPart.leadingIcon == null)
}
