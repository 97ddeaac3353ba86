package designsystem.kit.components2

import button.colors.ButtonStateColors

/**
 * Like TagSurfaceColors, with an added border color set; the constructor takes content before
 * border.
 */
class TagBorderColors(
    private val background: ButtonStateColors,
    private val content: ButtonStateColors,
    private val border: ButtonStateColors
) {
    fun getBackground(): ButtonStateColors = background

    fun getBorder(): ButtonStateColors = border

    fun getContent(): ButtonStateColors = content
}
