/*
 * Holds state colors for a tag's container, content and border; getBackground returns the
 * container colors.
 */
package designsystem.kit.components2

import button.colors.ButtonStateColors

class TagBorderColors(
    val container: ButtonStateColors,
    val content: ButtonStateColors,
    val border: ButtonStateColors
) {
    fun getBackground(): ButtonStateColors = container
}
