/*
 * Turns ProgressiveText and GarneBex entities into styled text: a Compose AnnotatedString for
 * composables and an Android SpannedString for View-based text. The composable asAnnotatedString
 * entry points read the system dark-theme flag, cache the result with remember, and hand off to
 * buildAnnotatedText. With no Icon formattings, buildAnnotatedText appends the plain text and
 * applies each RangeFormatting as is. With icons it goes through appendWithIcons, which puts
 * inline-content placeholders into the text and shifts each range by countIconsBefore before
 * applyFormatting turns it into a style or link. Colour formattings pick their light or dark
 * variant from the same isDarkTheme flag on both paths.
 */
package garnebex

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import coreui.tools.parseHexColor
import coreui.tools.toColorLong
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.BackgroundColor
import vallarel.sdk.domain.entities.common.Bold
import vallarel.sdk.domain.entities.common.ForegroundColor
import vallarel.sdk.domain.entities.common.GradientColor
import vallarel.sdk.domain.entities.common.Icon
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.Link
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.RangeFormatting
import vallarel.sdk.domain.entities.common.Strikethrough
import vallarel.sdk.domain.entities.common.TextFormatting
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.Typography
import vallarel.sdk.domain.entities.common.UnderLine

/**
 * Adds one style or clickable link to builder over start to end in the builder's own indices, so
 * callers must pass ranges already shifted for any inserted icon text. Icon adds nothing here, and
 * Typography with an unknown token returns early, leaving the range unstyled.
 */
private fun applyFormatting(
    builder: AnnotatedString.Builder,
    format: TextFormatting,
    isDarkTheme: Boolean,
    start: Int,
    end: Int,
    onAction: (Action) -> Unit,
) {
    when (format) {
        is Bold -> builder.addStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Bold
            ), start, end
        )

        is UnderLine -> builder.addStyle(
            style = SpanStyle(
                textDecoration = TextDecoration.Underline
            ), start, end
        )

        is ForegroundColor -> {
            builder.addStyle(
                style = SpanStyle(
                    color = parseHexColor(
                        format.color.select(isDarkTheme).hex
                    )
                ), start, end
            )
        }

        is Strikethrough -> builder.addStyle(
            style = SpanStyle(
                textDecoration = TextDecoration.LineThrough
            ), start, end
        )

        is BackgroundColor -> builder.addStyle(
            style = SpanStyle(
                background = parseHexColor(
                    format.color.select(isDarkTheme).hex
                )
            ), start, end
        )

        is Icon -> {
            // Icons are appended separately as inline content
        }

        is Link -> {
            // The link style sets colour to unspecified and decoration to none, and a tap forwards
            // this formatting's action to onAction.
            builder.addLink(
                LinkAnnotation.Clickable(
                    tag = "link",
                    styles = TextLinkStyles(
                        style = SpanStyle(
                            color = androidx.compose.ui.graphics.Color.Unspecified,
                            textDecoration = TextDecoration.None
                        )
                    ),
                    linkInteractionListener = {
                        onAction(
                            format.action
                        )
                    }
                ), start, end
            )
        }

        is Typography -> {
            // The elvis return leaves applyFormatting entirely when the token maps to no style;
            // only size, weight and family are copied from a resolved style.
            val typographyStyle =
                TypographyTokens.typographyStyleFromToken(format.token.value) ?: return
            builder.addStyle(
                style = SpanStyle(
                    fontSize = typographyStyle.fontSize,
                    fontWeight = typographyStyle.fontWeight,
                    fontFamily = typographyStyle.fontFamily
                ),
                start = start,
                end = end
            )
        }

        is GradientColor -> {
            // Each gradient stop resolves its own light or dark colour with the theme flag before
            // the linear gradient brush is built.
            val colors = format.gradientColors.colors.map { it.toColorLong(isDarkTheme) }
            builder.addStyle(
                style = SpanStyle(
                    brush = Brush.linearGradient(colors)
                ),
                start = start,
                end = end
            )
        }
    }
}

/**
 * Composable entry for any ProgressiveText: JustText becomes unstyled text, while GarneBex goes
 * through buildAnnotatedText with icon offset 0.
 */
@Composable
fun ProgressiveText.asAnnotatedString(
    onAction: (Action) -> Unit = {},
    ): AnnotatedString {
    val isDarkTheme = isSystemInDarkTheme()
    // Keyed on the text, the theme and onAction, so a theme switch or a new callback rebuilds the
    // string.
    return remember(this, isDarkTheme, onAction) {
        when (this) {
            is JustText -> AnnotatedString(text.value)
            is GarneBex -> this.buildAnnotatedText(isDarkTheme, 0, onAction)
        }
    }
}

/**
 * Same as the ProgressiveText version but for a GarneBex directly, so 0 is always the offset
 * passed on to icon naming.
 */
@Composable
fun GarneBex.asAnnotatedString(
    onAction: (Action) -> Unit = {},
): AnnotatedString {
    val isDarkTheme = isSystemInDarkTheme()
    return remember(this, isDarkTheme, onAction) {
        buildAnnotatedText(isDarkTheme, 0, onAction)
    }
}

/**
 * Builds the styled text for one GarneBex. iconOffset only matters when icons exist, where it is
 * passed down to appendIcon. Without icons, range bounds index plainText directly, so a Bold range
 * from 0 to 3 bolds the first three characters.
 */
private fun GarneBex.buildAnnotatedText(
    isDarkTheme: Boolean,
    iconOffset: Int,
    onAction: (Action) -> Unit,
): AnnotatedString {
    val text = this.plainText
    val formattings = this.formattings

    return buildAnnotatedString {
        // Sorting by position is required because appendWithIcons walks the text left to right
        // with a single cursor.
        val icons = formattings
            .filterIsInstance<Icon>()
            .sortedBy { it.position }

        if (icons.isNotEmpty()) {
            appendWithIcons(text, icons, iconOffset, formattings, isDarkTheme, onAction)
        } else {
            append(text)
            formattings
                .filterIsInstance<RangeFormatting>()
                .forEach { format ->
                    applyFormatting(
                        builder = this,
                        format = format,
                        isDarkTheme = isDarkTheme,
                        start = format.range.lowerBound,
                        end = format.range.upperBound,
                        onAction = onAction,
                    )
                }
        }
    }
}

/**
 * Joins several texts into one string and puts separator before each text once the builder already
 * holds characters. Because the check is on the builder's length, an empty first text adds no
 * separator before the second.
 */
@Composable
fun ProgressiveTextsUiItem.asAnnotatedString(
    onAction: (Action) -> Unit = {},
): AnnotatedString {
    val isDarkTheme = isSystemInDarkTheme()
    return remember(this, isDarkTheme, onAction) {
        buildAnnotatedString {
            var globalIconCounter = 0
            texts.forEach { progressiveText ->
                if (length > 0) {
                    append(separator)
                }
                when (progressiveText) {
                    is JustText -> append(progressiveText.text.value)
                    is GarneBex -> {
                        append(
                            progressiveText.buildAnnotatedText(
                                isDarkTheme,
                                globalIconCounter,
                                onAction
                            )
                        )
                        // Advances the offset by this text's icon count, so if the first GarneBex
                        // has two icons, the next one is built with offset 2.
                        globalIconCounter += progressiveText.formattings
                            .filterIsInstance<Icon>()
                            .size
                    }
                }
            }
        }
    }
}

/**
 * View-system counterpart built from platform spans. A foreground span over the whole text,
 * coloured from resolve(isDarkTheme), is laid down first, then each RangeFormatting adds its span
 * over its raw range. No icon text is inserted, so bounds index plainText unchanged.
 * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
 */
fun GarneBex.toSpannedString(
    isDarkTheme: Boolean,
    onAction: (Action) -> Unit = {},
): SpannedString {
    val builder = SpannableStringBuilder()
    builder.append(plainText)

    val baseColor = Color.parseColor(this.resolve(isDarkTheme).hex)
    builder.setSpan(
        ForegroundColorSpan(baseColor),
        0,
        plainText.length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )

    for (format in this.formattings) {
        if (format is RangeFormatting) {
            val start = format.range.lowerBound
            val end = format.range.upperBound
            // Typography and GradientColor map to no platform span, so they have no effect on this
            // output.
            when (format) {
                is Bold -> builder.setSpan(
                    StyleSpan(android.graphics.Typeface.BOLD),
                    start,
                    end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                is UnderLine -> builder.setSpan(
                    UnderlineSpan(),
                    start,
                    end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                is ForegroundColor -> {
                    val color = Color.parseColor(format.color.select(isDarkTheme).hex)
                    builder.setSpan(
                        ForegroundColorSpan(color),
                        start,
                        end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }

                is BackgroundColor -> {
                    val color = Color.parseColor(format.color.select(isDarkTheme).hex)
                    builder.setSpan(
                        BackgroundColorSpan(color),
                        start,
                        end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }

                is Strikethrough -> builder.setSpan(
                    StrikethroughSpan(),
                    start,
                    end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                is Link -> builder.setSpan(
                    ClickableLinkSpan { onAction(format.action) },
                    start,
                    end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                is Typography -> Unit

                is GradientColor -> Unit
            }
        }
    }
    // SpannedString copies the builder's text and spans into an immutable result.
    return SpannedString(builder)
}

/**
 * Rebuilds the text with each icon in place of the one character at its position.
 * appendInlineContent writes the six-character alternate text "[icon]", and appendIcon adds a
 * space after it, so every icon turns one text character into seven. Each icon position must be at
 * most textValue.length, otherwise substring throws.
 */
private fun AnnotatedString.Builder.appendWithIcons(
    textValue: String,
    icons: List<Icon>,
    iconOffset: Int,
    formatting: List<TextFormatting>,
    isDarkTheme: Boolean,
    onAction: (Action) -> Unit,
) {
    var cursor = 0
    for (icon in icons) {
        // Append text between cursor and icon position
        if (cursor < icon.position) {
            append(textValue.substring(cursor, icon.position))
        }

        // Append icon as inline placeholder with link annotation if action exists
        val appendIconFn = {
            appendIcon(
                icon,
                iconOffset
            )
        }
        // Icons that carry an action are wrapped in a clickable link that calls onAction with that
        // action; icons without one are appended bare through the same appendIconFn.
        icon.action?.let {
            withLink(
                LinkAnnotation.Clickable(
                    tag = "link",
                    styles = TextLinkStyles(
                        style = SpanStyle(
                            color = androidx.compose.ui.graphics.Color.Unspecified
                        )
                    ),
                    linkInteractionListener = { listener ->
                        onAction(
                            it
                        )
                    }
                )
            ) {
                appendIconFn()
            }
        }
            ?: appendIconFn()

        // Moving past position + 1 drops the text character at the icon's position, so the
        // placeholder takes its slot.
        cursor = icon.position + 1
    }
    // Append remaining text after last icon
    if (cursor < textValue.length) {
        append(textValue.substring(cursor))
    }

    // Apply range formatting with icon position offsets
    formatting
        .filterIsInstance<RangeFormatting>()
        .forEach { format ->
            val adjustedStart = format.range.lowerBound + icons.countIconsBefore(format.range.lowerBound)
            val adjustedEnd = format.range.upperBound + icons.countIconsBefore(format.range.upperBound)
            // Ranges that end up empty or inverted after shifting are skipped instead of being
            // passed to the builder.
            if (adjustedStart < adjustedEnd) {
                applyFormatting(
                    builder = this,
                    format = format,
                    isDarkTheme = isDarkTheme,
                    start = adjustedStart,
                    end = adjustedEnd,
                    onAction = onAction,
                )
            }
        }
}

/**
 * Appends an inline-content slot whose id comes from IconNameFormatter with the icon and i; every
 * icon of one GarneBex receives the same i. The trailing space is one of the seven characters that
 * countIconsBefore accounts for.
 */
private fun AnnotatedString.Builder.appendIcon(icon: Icon, i: Int) {
    appendInlineContent(
        id = IconNameFormatter.toIconName(icon, i),
        alternateText = "[icon]"
    )
    append(" ")
}

/**
 * Returns the index shift for a position: six for each icon strictly before it, that is, seven
 * appended characters minus the one text character each icon replaces. With icons at 1 and 4,
 * position 3 shifts by 6 and position 5 by 12.
 */
private fun List<Icon>.countIconsBefore(position: Int): Int {
    var count = 0
    for (icon in this) {
        if (icon.position < position) {
            count++
        }
    }
    // Account for inline placeholder characters added for each icon
    return count * 6
}

/**
 * Compose colour of a #RRGGBB or #AARRGGBB string.
 */
private fun parseHexColor(hex: String): androidx.compose.ui.graphics.Color = hex.parseHexColor()
