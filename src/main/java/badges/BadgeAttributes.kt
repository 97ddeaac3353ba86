/*
 * Builds the shape, text style, icon size and paddings of one badge part. Every factory ends in
 * badgeAttributes, the only place the private constructor is called. That call packs four icon
 * paddings and four text paddings into SizeMapper values, in start, top, end, bottom order. The
 * two BadgeUiItem extensions choose their defaults from the item's content: whether it has a
 * secondary part, and whether isIconOnly holds.
 */
package badges

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.graphics.Shape
import sizing.SizeMapper
import sizing.sizeMapperOf
import theme.ThemeTokens

/**
 * Immutable look of one badge part. iconPadding and textPadding each hold four paddings in start,
 * top, end, bottom order. iconSize is a single Dp.
 */
data class BadgeAttributes private constructor(
    val shape: Shape,
    val textStyle: TextStyle,
    val iconPadding: SizeMapper,
    val textPadding: SizeMapper,
    val iconSize: Dp
) {
    /**
     * Callers get instances only through these factories, because the constructor is private.
     */
    companion object {
        /**
         * The default attributes with the given start, top and end paddings (icon and text alike)
         * and the given top-end and bottom-start corner radii; the other two corners keep the small
         * shape's 4dp.
         */
        @Composable
        fun create(startPadding: Dp, topPadding: Dp, endPadding: Dp, topEndRadius: Dp, bottomStartRadius: Dp): BadgeAttributes =
            badgeAttributes(
                iconPaddingStart = startPadding,
                iconPaddingTop = topPadding,
                iconPaddingEnd = endPadding,
                textPaddingStart = startPadding,
                textPaddingTop = topPadding,
                textPaddingEnd = endPadding,
                shape = RoundedCornerShape(topStart = 4.dp, topEnd = topEndRadius, bottomEnd = 4.dp, bottomStart = bottomStartRadius)
            )

        /**
         * Defaults for the primary part. Trace: with only a leading icon and no secondary part,
         * isIconOnly is true, so iconPaddingEnd is 6dp and the icon gets 6dp on both sides. Once
         * the part has text, the icon's end padding is 0dp. When a secondary part exists,
         * textPaddingEnd drops to 0dp and the text switches to the emphasized small label style.
         */
        @Composable
        fun BadgeUiItem.defaultPrimaryPartAttributes(
            iconPaddingStart: Dp = 6.dp,
            iconPaddingEnd: Dp = if (isIconOnly()) 6.dp else 0.dp,
            iconPaddingTop: Dp = 4.dp,
            iconPaddingBottom: Dp = 4.dp,
            textPaddingStart: Dp = 6.dp,
            textPaddingEnd: Dp = if (secondaryPart != null) 0.dp else 6.dp,
            textPaddingTop: Dp = 4.dp,
            textPaddingBottom: Dp = 4.dp,
            iconSize: Dp = 16.dp,
            textStyle: TextStyle = if (secondaryPart != null) ThemeTokens.typography.label.small.emphasized else ThemeTokens.typography.label.small.regular,
            shape: Shape = ThemeTokens.shapes.small
        ): BadgeAttributes {
            // Every argument is forwarded unchanged, so a caller can override any default above.
            return badgeAttributes(
                iconPaddingStart = iconPaddingStart,
                iconPaddingEnd = iconPaddingEnd,
                iconPaddingTop = iconPaddingTop,
                iconPaddingBottom = iconPaddingBottom,
                textPaddingStart = textPaddingStart,
                textPaddingEnd = textPaddingEnd,
                textPaddingTop = textPaddingTop,
                textPaddingBottom = textPaddingBottom,
                iconSize = iconSize,
                textStyle = textStyle,
                shape = shape
            )
        }

        /**
         * Defaults for the secondary part. The icon start padding defaults to 4dp when the item
         * has a secondary part and to 6dp otherwise. With a secondary part, the primary text ends
         * with 0dp, so the secondary part's 4dp text start padding is the only text padding where
         * the two parts join.
         */
        @Composable
        fun BadgeUiItem.defaultSecondaryPartAttributes(
            iconPaddingStart: Dp = (if (secondaryPart != null) 4 else 6).dp,
            iconPaddingEnd: Dp = 6.dp,
            iconPaddingTop: Dp = 4.dp,
            iconPaddingBottom: Dp = 4.dp,
            textPaddingStart: Dp = 4.dp,
            textPaddingEnd: Dp = 6.dp,
            textPaddingTop: Dp = 4.dp,
            textPaddingBottom: Dp = 4.dp,
            iconSize: Dp = 16.dp,
            textStyle: TextStyle = ThemeTokens.typography.label.small.regular,
            shape: Shape = ThemeTokens.shapes.small
        ): BadgeAttributes {
            return badgeAttributes(
                iconPaddingStart = iconPaddingStart,
                iconPaddingEnd = iconPaddingEnd,
                iconPaddingTop = iconPaddingTop,
                iconPaddingBottom = iconPaddingBottom,
                textPaddingStart = textPaddingStart,
                textPaddingEnd = textPaddingEnd,
                textPaddingTop = textPaddingTop,
                textPaddingBottom = textPaddingBottom,
                iconSize = iconSize,
                textStyle = textStyle,
                shape = shape
            )
        }

        /**
         * Base factory shared by all the others. The extension functions change only some of its
         * defaults according to content. create passes no bottom paddings or iconSize, so those
         * stay at 4dp and 16dp.
         */
        @Composable
        fun badgeAttributes(
            iconPaddingStart: Dp = 6.dp,
            iconPaddingEnd: Dp = 6.dp,
            iconPaddingTop: Dp = 4.dp,
            iconPaddingBottom: Dp = 4.dp,
            textPaddingStart: Dp = 6.dp,
            textPaddingEnd: Dp = 6.dp,
            textPaddingTop: Dp = 4.dp,
            textPaddingBottom: Dp = 4.dp,
            iconSize: Dp = 16.dp,
            textStyle: TextStyle = ThemeTokens.typography.label.small.regular,
            shape: Shape = ThemeTokens.shapes.small
        ): BadgeAttributes {
            // Paddings are given as start, top, end, bottom
            return BadgeAttributes(
                iconPadding =
                    sizeMapperOf(
                        iconPaddingStart,
                        iconPaddingTop,
                        iconPaddingEnd,
                        iconPaddingBottom
                    ),
                textPadding =
                    sizeMapperOf(
                        textPaddingStart,
                        textPaddingTop,
                        textPaddingEnd,
                        textPaddingBottom
                    ),
                iconSize = iconSize,
                textStyle = textStyle,
                shape = shape
            )
        }
    }
}
