/*
 * These functions render progressive text as Compose Text. A generic ProgressiveText is routed by
 * type: a GarneBex goes to the themed overload, and any other text is drawn as plain text in the
 * given color. The themed overload takes its typography, color and line limit from the text
 * itself. When the text has formattings, it adds an annotated string and a map of inline icon
 * content. Text pairs each inline placeholder with a map entry by its key. The list overload
 * merges the icon maps of several texts, using a running offset so that keys from different texts
 * stay apart.
 */
package garnebex

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import app.resources3.DrawableIds
import coreui.tools.debugPlaceholder
import coreui.tools.parseHexColor
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.Icon
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.GarneBex
import coil.compose.AsyncImage

@Composable
fun UiGarneBex(
    text: ProgressiveText,
    color: Color,
    style: TextStyle,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    autoSize: TextAutoSize? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onLinkClick: (Action) -> Unit = {}
) {
    // Only GarneBex gets theme-aware color and icons; every other subtype shows just its raw
    // string value.
    when (text) {
        is GarneBex -> {
            // Themed text carries its own color, so the color argument is dropped on this path.
            UiGarneBex(
                text = text,
                style = style,
                modifier = modifier,
                autoSize = autoSize,
                textAlign = textAlign,
                overflow = overflow,
                maxLines = maxLines,
                onLinkClick = onLinkClick
            )
        }
        else -> Text(
            text = text.text.value,
            modifier = modifier,
            style = style,
            color = color,
            autoSize = autoSize,
            overflow = overflow,
            textAlign = textAlign,
            maxLines = maxLines,
        )
    }
}

@Composable
fun UiGarneBex(
    uiItem: ProgressiveTextsUiItem,
    color: Color,
    style: TextStyle,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onLinkClick: (Action) -> Unit = {}
) {
    // The annotated string and the inline map are built separately. Icons render only where their
    // keys match entries in the map.
    val text = uiItem.asAnnotatedString(onLinkClick)
    val inlineContentMap = createInlineContentMap(uiItem.texts, style.fontSize)
    // Auto-sizing is always off here, even though the other overloads accept it.
    Text(
        text = text,
        modifier = modifier,
        style = style,
        color = color,
        autoSize = null,
        overflow = overflow,
        textAlign = textAlign,
        maxLines = maxLines,
        inlineContent = inlineContentMap
    )
}

@Composable
fun UiGarneBex(
    text: GarneBex,
    style: TextStyle,
    modifier: Modifier = Modifier,
    autoSize: TextAutoSize? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onLinkClick: (Action) -> Unit = {}
) {
    // If the token is null or unknown, the style passed in is used instead.
    val typographyStyle = TypographyTokens.typographyStyleFromToken(text.typography?.value) ?: style
    // The hex is resolved for the current system theme, so the color changes when dark mode is
    // toggled.
    val color = text.resolve(isSystemInDarkTheme()).hex.parseHexColor()
    // A line limit set on the text itself wins over the maxLines argument.
    val lines = text.maxLines ?: maxLines
    // With no formattings there is nothing to annotate and no icons, so plain text is drawn
    // without inline content.
    if (text.formattings.isEmpty()) {
        Text(
            text = text.plainText,
            modifier = modifier,
            color = color,
            autoSize = autoSize,
            style = typographyStyle,
            overflow = overflow,
            textAlign = textAlign,
            maxLines = lines,
        )
    } else {
        val textWithInlineContentMap = text.asAnnotatedString(onLinkClick)
        // The resolved typography size is used, not the caller's style, so icons match the height
        // of the text as drawn.
        val inlineContentMap = createIconInlineContentMap(text, typographyStyle.fontSize)
        Text(
            text = textWithInlineContentMap,
            modifier = modifier,
            color = color,
            autoSize = autoSize,
            style = typographyStyle,
            overflow = overflow,
            textAlign = textAlign,
            maxLines = lines,
            inlineContent = inlineContentMap
        )
    }
}

@Composable
private fun drawIconContent(
    icon: Icon,
    it: String,
) {
    // The image URL is picked for the current theme and has no accessibility description.
    AsyncImage(
        model = icon.icon.getImage(isSystemInDarkTheme()).url,
        contentDescription = null,
        placeholder = debugPlaceholder(DrawableIds.ic_mode_dark),
    )
}

/**
 * The offset is passed to the name formatter so callers can keep keys distinct when they merge
 * several maps.
 */
private fun createIconInlineContentMap(
    text: GarneBex,
    fontSize: TextUnit,
    offset: Int = 0
): Map<String, InlineTextContent> {
    // With associate, if two icons format to the same name, the later icon replaces the earlier
    // one.
    val iconInlineContentMap =
        text.formattings.filterIsInstance<Icon>().associate { icon ->
            val aspectRatio = icon.icon.light.ratio?.value ?: 1.0
            val iconInlineContentName = IconNameFormatter.toIconName(icon, offset)
            // The icon is as tall as the text and as wide as its aspect ratio allows
            val width = fontSize * aspectRatio
            val placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            iconInlineContentName to InlineTextContent(
                placeholder = Placeholder(
                    width = width,
                    height = fontSize,
                    placeholderVerticalAlign = placeholderVerticalAlign
                ),
                children = {
                    drawIconContent(icon, it)
                }
            )
        }
    return iconInlineContentMap
}

private fun createInlineContentMap(
    list: List<ProgressiveText>,
    fontSize: TextUnit
): Map<String, InlineTextContent> {
    // Running icon count, so icon names stay unique across all texts
    var debugSum = 0
    // On a duplicate key, putAll keeps the later entry.
    val map = mutableMapOf<String, InlineTextContent>()
    for (item in list) {
        if (item is GarneBex) {
            val iconInlineContentMap = createIconInlineContentMap(
                text = item,
                fontSize = fontSize,
                offset = debugSum
            )
            map.putAll(iconInlineContentMap)
            // If the first text has 2 icons, the second text's names are formatted with offset 2.
            debugSum += iconInlineContentMap.size
        }
    }
    // Returns a read-only copy, so the mutable builder is not exposed.
    return map.toMap()
}
