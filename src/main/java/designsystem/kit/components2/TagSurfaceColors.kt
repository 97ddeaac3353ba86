/*
 * Keeps a tag's background and content state colors private and exposes them only through getters.
 */
package designsystem.kit.components2

import button.colors.ButtonStateColors

class TagSurfaceColors(private val background: ButtonStateColors, private val content: ButtonStateColors) {
    fun getBackground(): ButtonStateColors = background

    fun getContent(): ButtonStateColors = content
}
