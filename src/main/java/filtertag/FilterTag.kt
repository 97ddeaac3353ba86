/*
 * Two composables draw a pill-shaped, clickable filter chip with a single-line label and optional
 * icons on either side. Both pick theme colors by style and turn off the Material minimum
 * touch-target enforcement. Each wraps a Surface around a padded Row. The first takes vector
 * icons, tinted by style, with padding for each icon. The second reads image models and optional
 * color overrides from FilterTagAttributes, loads icons with Coil's AsyncImage and draws a thin
 * border. Clicks reach onClick only when the style is Default, because that is the only style that
 * enables the Surface.
 */
package filtertag

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import theme.DesignTheme
import theme.buttons
import theme.counters
import theme.tag

/**
 * This is the vector-icon variant. Each icon and its spacer are drawn only when the icon is
 * non-null, so a tag with no icons shows only the padded label.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterTag(
    text: String,
    modifier: Modifier = Modifier,
    style: FilterTagStyle = FilterTagStyle.Default,
    trailingIcon: ImageVector? = null,
    trailingIconPadding: PaddingValues = PaddingValues.Zero,
    leadingIcon: ImageVector? = null,
    leadingIconPadding: PaddingValues = PaddingValues.Zero,
    onClick: () -> Unit = {},
) {
    // The when covers every case of the sealed style and is used as an expression. Adding a style
    // therefore needs a new branch here and in the second overload, or the code will not compile.
    val (containerColor, contentColor, iconColor) = when (style) {
        FilterTagStyle.Default -> Triple(
            DesignTheme.colors().buttons().filter().normal(),
            DesignTheme.colors().counters().label().primary(),
            DesignTheme.colors().icons().tag().primary()
        )

        FilterTagStyle.Disabled -> Triple(
            DesignTheme.colors().buttons().filter().inactive(),
            DesignTheme.colors().counters().label().disabled(),
            DesignTheme.colors().icons().tag().disabled()
        )
    }
    // Providing false lets the Surface be smaller than the Material minimum touch size. The pill's
    // height then comes from its padding and content instead of being enlarged.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentEnforcement provides false
    ) {
        // A Disabled tag shows its inactive colors and ignores onClick, because enabled is tied to
        // the style.
        Surface(
            onClick = onClick,
            modifier = modifier,
            enabled = style == FilterTagStyle.Default,
            shape = DesignTheme.shapes().pill(),
            color = containerColor,
        ) {
            // IntrinsicSize.Max sets the row to the tallest child's maximum intrinsic height, so
            // the icons and the text are centered within one shared height.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(
                        horizontal = DesignTheme.spacing().medium(),
                        vertical = DesignTheme.spacing().xSmall()
                    )
                    .height(IntrinsicSize.Max),
            ) {
                // The padding comes after size, so it insets the glyph inside the fixed iconSize
                // box. Larger padding shrinks the drawn icon rather than enlarging the tag.
                leadingIcon?.let { icon ->
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier
                            .size(FilterTagSpacing.iconSize)
                            .padding(leadingIconPadding),
                        tint = iconColor,
                    )

                    Spacer(
                        modifier = Modifier.size(DesignTheme.spacing().small())
                    )
                }
                // weight(1f) gives the label all the width the icons leave free. With one line and
                // Ellipsis, a long label is cut off instead of pushing the trailing icon out of
                // the pill.
                Text(
                    text = text,
                    color = contentColor,
                    modifier = Modifier.weight(1f),
                    maxLines = 1,
                    style = DesignTheme.typography().body().medium().regular(),
                    overflow = TextOverflow.Ellipsis
                )
                // This spacer mirrors the leading one: it sits before the icon and appears only
                // when an icon is present.
                trailingIcon?.let { icon ->
                    Spacer(
                        modifier = Modifier.size(DesignTheme.spacing().small())
                    )
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier
                            .size(FilterTagSpacing.iconSize)
                            .padding(trailingIconPadding),
                        tint = iconColor,
                    )
                }
            }
        }
    }
}

/**
 * This is the attribute-driven variant. Its icons are image models loaded asynchronously, and each
 * color can be overridden through the attributes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterTag(
    text: String,
    modifier: Modifier = Modifier,
    style: FilterTagStyle = FilterTagStyle.Default,
    attributes: FilterTagAttributes = FilterTagAttributes.getEmpty(),
    onClick: () -> Unit = {},
) {
    // No icon color is chosen here, because AsyncImage is given no tint and draws the loaded image
    // as it is.
    val (containerColor, contentColor) = when (style) {
        FilterTagStyle.Default -> Pair(
            DesignTheme.colors().buttons().filter().normal(),
            DesignTheme.colors().counters().label().primary()
        )

        FilterTagStyle.Disabled -> Pair(
            DesignTheme.colors().buttons().filter().inactive(),
            DesignTheme.colors().counters().label().disabled()
        )
    }

    val leadingIcon = attributes.leadingIcon
    val trailingIcon = attributes.trailingIcon
    // A set override always wins. For example, a null backgroundColor with the Disabled style
    // gives the inactive filter color.
    val backgroundColor = attributes.backgroundColor ?: containerColor
    // Falling back to the background color makes the border blend into the background, so the pill
    // looks borderless unless a border color is given.
    val borderColor = attributes.borderColor ?: backgroundColor
    // textColor replaces the style's label color even on a Disabled tag, so a disabled tag can
    // look active.
    val color = attributes.textColor ?: contentColor
    val click = onClick

    CompositionLocalProvider(
        LocalMinimumInteractiveComponentEnforcement provides false
    ) {
        // The border is always drawn at the thin stroke width; only its color varies.
        Surface(
            onClick = click,
            modifier = modifier,
            enabled = style == FilterTagStyle.Default,
            shape = DesignTheme.shapes().pill(),
            color = backgroundColor,
            border = BorderStroke(DesignTheme.shapes().strokes().thin(), borderColor),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(
                        horizontal = DesignTheme.spacing().medium(),
                        vertical = DesignTheme.spacing().xSmall()
                    )
                    .height(IntrinsicSize.Max),
            ) {
                // Unlike the vector variant, this variant applies no extra padding to the image.
                // Because the image loads asynchronously, it may appear after the label.
                leadingIcon?.let { icon ->
                    AsyncImage(
                        model = icon,
                        contentDescription = null,
                        modifier = Modifier.size(FilterTagSpacing.iconSize),
                    )

                    Spacer(
                        modifier = Modifier.size(DesignTheme.spacing().small())
                    )
                }
                Text(
                    text = text,
                    modifier = Modifier.weight(1f),
                    style = DesignTheme.typography().body().medium().regular(),
                    maxLines = 1,
                    color = color,
                    overflow = TextOverflow.Ellipsis
                )
                trailingIcon?.let { icon ->
                    Spacer(
                        modifier = Modifier.size(DesignTheme.spacing().small())
                    )
                    AsyncImage(
                        model = icon,
                        contentDescription = null,
                        modifier = Modifier.size(FilterTagSpacing.iconSize),
                    )
                }
            }
        }
    }
}
