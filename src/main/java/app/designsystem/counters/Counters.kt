package app.designsystem.counters

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.ThemeTokens

/**
 * Internal composable responsible for rendering a counter badge with the specified palette.
 *
 * @param text The counter value to display. Values longer than three characters automatically fall
 * back to a capsule shape.
 * @param backgroundColor Color used for the container background.
 * @param contentColor Color used for the text content.
 * @param modifier Layout modifiers applied to the counter root.
 * @param size One of [CounterSize] that determines the diameter/spacing of the counter.
 */
@Composable
private fun Counter(
    text: String,
    backgroundColor: Color,
    contentColor: Color,
    modifier: Modifier = Modifier,
    size: CounterSize = CounterSize.Medium
) {
    val diameter = counterSizeDp(size)
    // Labels of zero to three characters take the fixed square path, and an empty string does too.
    // Only four or more characters get the growing width and side padding.
    val shouldUseCapsule = text.length <= 3
    // The corner radius is half the height, so the ends of a wider badge are full semicircles. For
    // example, a diameter of 24.dp gives a 12.dp radius.
    val shape = if (shouldUseCapsule) ThemeTokens.shapes.Capsule else RoundedCornerShape(diameter / 2)
    val textStyle = counterTextStyle(size)

    // Text takes its default style from LocalTextStyle, so providing the size-specific style here
    // sets the font for the badge. The explicit color argument still overrides the style's color.
    CompositionLocalProvider(LocalTextStyle provides textStyle) {
        // The height is fixed while the text is shorter than the box, so
        // wrapContentHeight(CenterVertically) is what centres the glyphs vertically. Without it
        // the text would sit at the top.
        Text(
            text = text,
            color = contentColor,
            modifier = modifier
                .then(
                    // Short labels get a fixed square box; longer ones keep the height and grow in width.
                    if (shouldUseCapsule) {
                        // Only the square path uses a fixed size, so width equals height and the
                        // shape encloses a circle-like badge.
                        Modifier.size(diameter)
                    } else {
                        // The minimum width keeps a long badge at least as wide as it is tall, so
                        // it never becomes narrower than the square form. Beyond that minimum it
                        // grows with the text.
                        Modifier.height(diameter).widthIn(min = diameter)
                    }
                )
                .background(color = backgroundColor, shape = shape)
                .padding(
                    horizontal = if (shouldUseCapsule) {
                        // There is no side padding, so up to three characters can use the whole
                        // diameter. Any text wider than the box is constrained by the fixed size,
                        // and maxLines keeps it on one line.
                        0.dp
                    } else {
                        // The padding comes after background in the chain, so the colour fills the
                        // full box and only the text is inset. With a diameter of 24.dp this
                        // leaves 8.dp on each side. Moving padding before background would shrink
                        // the coloured area.
                        diameter / 3
                    }
                )
                .wrapContentHeight(Alignment.CenterVertically),
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}

/**
 * Renders the accent counter.
 *
 * @param text Counter label. Text longer than three characters is drawn as a capsule.
 * @param modifier Standard compose layout modifiers.
 * @param size Desired badge size of type [CounterSize].
 */
@Composable
fun CounterAccent(text: String, modifier: Modifier = Modifier, size: CounterSize = CounterSize.Medium) {
    // Every public variant passes its arguments straight through and differs only in the container
    // and content colour pair it reads from ThemeTokens.counters. Shape, sizing and padding rules
    // live only in Counter.
    Counter(
        text = text,
        backgroundColor = ThemeTokens.counters.Container.Accent,
        contentColor = ThemeTokens.counters.Content.Accent,
        modifier = modifier,
        size = size
    )
}

/**
 * Renders the danger counter.
 *
 * @param text Counter label. Text longer than three characters is drawn as a capsule.
 * @param modifier Standard compose layout modifiers.
 * @param size Desired badge size of type [CounterSize].
 */
@Composable
fun CounterDanger(text: String, modifier: Modifier = Modifier, size: CounterSize = CounterSize.Medium) {
    Counter(
        text = text,
        backgroundColor = ThemeTokens.counters.Container.Danger,
        contentColor = ThemeTokens.counters.Content.Danger,
        modifier = modifier,
        size = size
    )
}

/**
 * Renders the marketplace counter.
 *
 * @param text Counter label. Text longer than three characters is drawn as a capsule.
 * @param modifier Standard compose layout modifiers.
 * @param size Desired badge size of type [CounterSize].
 */
@Composable
fun CounterMarketplace(
    text: String,
    modifier: Modifier = Modifier,
    size: CounterSize = CounterSize.Medium
) {
    Counter(
        text = text,
        backgroundColor = ThemeTokens.counters.Container.Marketplace,
        contentColor = ThemeTokens.counters.Content.Marketplace,
        modifier = modifier,
        size = size
    )
}

/**
 * Renders the plus counter.
 *
 * @param text Counter label. Text longer than three characters is drawn as a capsule.
 * @param modifier Standard compose layout modifiers.
 * @param size Desired badge size of type [CounterSize].
 */
@Composable
fun CounterPlus(text: String, modifier: Modifier = Modifier, size: CounterSize = CounterSize.Medium) {
    Counter(
        text = text,
        backgroundColor = ThemeTokens.counters.Container.Plus,
        contentColor = ThemeTokens.counters.Content.Plus,
        modifier = modifier,
        size = size
    )
}

/**
 * Renders the primary counter.
 *
 * @param text Counter label. Text longer than three characters is drawn as a capsule.
 * @param modifier Standard compose layout modifiers.
 * @param size Desired badge size of type [CounterSize].
 */
@Composable
fun CounterPrimary(
    text: String,
    modifier: Modifier = Modifier,
    size: CounterSize = CounterSize.Medium
) {
    Counter(
        text = text,
        backgroundColor = ThemeTokens.counters.Container.Primary,
        contentColor = ThemeTokens.counters.Content.Primary,
        modifier = modifier,
        size = size
    )
}

/**
 * Renders the secondary counter.
 *
 * @param text Counter label. Text longer than three characters is drawn as a capsule.
 * @param modifier Standard compose layout modifiers.
 * @param size Desired badge size of type [CounterSize].
 */
@Composable
fun CounterSecondary(
    text: String,
    modifier: Modifier = Modifier,
    size: CounterSize = CounterSize.Medium
) {
    Counter(
        text = text,
        backgroundColor = ThemeTokens.counters.Container.Secondary,
        contentColor = ThemeTokens.counters.Content.Secondary,
        modifier = modifier,
        size = size
    )
}

/**
 * Renders the skoop counter.
 *
 * @param text Counter label. Text longer than three characters is drawn as a capsule.
 * @param modifier Standard compose layout modifiers.
 * @param size Desired badge size of type [CounterSize].
 */
@Composable
fun CounterSkoop(text: String, modifier: Modifier = Modifier, size: CounterSize = CounterSize.Medium) {
    Counter(
        text = text,
        backgroundColor = ThemeTokens.counters.Container.Skoop,
        contentColor = ThemeTokens.counters.Content.Skoop,
        modifier = modifier,
        size = size
    )
}

/**
 * Renders the tertiary counter.
 *
 * @param text Counter label. Text longer than three characters is drawn as a capsule.
 * @param modifier Standard compose layout modifiers.
 * @param size Desired badge size of type [CounterSize].
 */
@Composable
fun CounterTertiary(
    text: String,
    modifier: Modifier = Modifier,
    size: CounterSize = CounterSize.Medium
) {
    Counter(
        text = text,
        backgroundColor = ThemeTokens.counters.Container.Tertiary,
        contentColor = ThemeTokens.counters.Content.Tertiary,
        modifier = modifier,
        size = size
    )
}
