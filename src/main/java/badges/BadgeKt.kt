/*
 * Draws a badge as a row of one or two parts. Badge lays out the primary part and then the
 * secondary part, if there is one. Each part goes through BadgePart with its own attributes, which
 * by default are derived from the item. BadgePart fills a scaffold with the part's background
 * colour and the attributes' shape, then places the leading icon, the text and the trailing icon
 * in that order. BadgeIcon loads each icon's URL for the current light or dark theme.
 */
package badges

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import badges.BadgeAttributes.Companion.defaultPrimaryPartAttributes
import badges.BadgeAttributes.Companion.defaultSecondaryPartAttributes
import coil.compose.AsyncImage
import coreui.tools.toColor
import garnebex.UiGarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * A badge: its primary part, followed by the secondary part when the item has one. Each part is
 * drawn with its own attributes (shape, text style, icon and text paddings, icon size).
 */
@Composable
fun Badge(
    uiItem: BadgeUiItem,
    modifier: Modifier = Modifier,
    attributes: BadgeAttributes = uiItem.defaultPrimaryPartAttributes(),
    secondaryAttributes: BadgeAttributes = uiItem.defaultSecondaryPartAttributes()
) {
    // Children are centred vertically, so parts of different heights line up on one axis.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        BadgePart(uiItem.primaryPart, attributes)
        // A null secondary part draws nothing, so the row holds the primary part alone.
        uiItem.secondaryPart?.let { BadgePart(it, secondaryAttributes) }
    }
}

@Composable
private fun BadgePart(part: BadgePartUiItem, attributes: BadgeAttributes) {
    BadgeScaffold(
        backgroundColor = part.backgroundColor.toColor(),
        shape = attributes.shape
    ) {
        // Every slot is optional and a null one is skipped, so a part can be icon-only or
        // text-only.
        part.leadingIcon?.let { BadgeIcon(it, attributes) }
        part.text?.let {
            UiGarneBex(
                text = it,
                style = attributes.textStyle,
                modifier = Modifier.padding(attributes.textPadding),
                maxLines = 1
            )
        }
        part.trailingIcon?.let { BadgeIcon(it, attributes) }
    }
}

@Composable
private fun BadgeIcon(icon: ThemedUrlImage, attributes: BadgeAttributes) {
    // The URL is chosen from isSystemInDarkTheme during composition, so a theme change picks the
    // other image. With no content description, accessibility services pass over the icon.
    AsyncImage(
        model = icon.getImage(isSystemInDarkTheme()).url,
        contentDescription = null,
        modifier = Modifier.padding(attributes.iconPadding).size(attributes.iconSize)
    )
}
