/*
 * Maps a ThemedBadge to a BadgeUiItem by first pairing light values, read from select(false), with
 * dark values, read from select(true). These pairs cover the title, subtitle, icon and
 * backgrounds. toBadgeUiItem then decides whether the badge is split and inversed, and moves
 * texts, colors and icons between the two parts to match.
 */
package badges

import app.domain.util.orNullIfBlank
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage

fun ThemedBadge.toBadgeUiItem(): BadgeUiItem? {
    val primaryPartTitle = themedTitle
    val subtitle = themedSubtitle
    val icon = themedImage
    val fullBackgroundColors = themedColors
    val insetBackgroundColors = themedBackgroundColor
    val shouldAppendIcon = select(false).shouldAppendIcon

    // A badge is split when it has a subtitle or an icon, and inversed only when it is also given
    // a light secondary background.
    val isSplitBadge = subtitle != null || icon != null

    val isInversedBadge = isSplitBadge && insetBackgroundColors != null

    // Example: with an icon, shouldAppendIcon set and no subtitle, the title stays in the primary
    // part and the secondary part gets no text. Otherwise an inversed badge swaps the title and
    // subtitle.
    val primaryPartSubtitle = if (icon != null && shouldAppendIcon && subtitle == null) {
        primaryPartTitle
    } else {
        if (isInversedBadge) subtitle else primaryPartTitle
    }

    val secondaryPartSubtitle = if (icon != null && shouldAppendIcon && subtitle == null) {
        null
    } else {
        if (isInversedBadge) primaryPartTitle else subtitle
    }

    // Inversed badges give the primary part the secondary background and the secondary part the
    // full background.
    val primaryPartColors = if (isInversedBadge) insetBackgroundColors else fullBackgroundColors

    val secondaryPartColors = if (isInversedBadge) fullBackgroundColors else insetBackgroundColors

    // With shouldAppendIcon, the icon trails the primary part unless the badge is inversed, and it
    // leads the secondary part.
    val primaryPartLeadingIcon = if (shouldAppendIcon) null else icon

    val primaryPartTrailingIcon = if (!isInversedBadge && shouldAppendIcon) icon else null

    // Without a primary part the whole mapping returns null, while a null secondary part only
    // leaves secondaryPart null.
    val primaryPart = BadgePartUiItem.create(
        backgroundColor = primaryPartColors,
        text = primaryPartSubtitle,
        leadingIcon = primaryPartLeadingIcon,
        trailingIcon = primaryPartTrailingIcon
    ) ?: return null

    val secondaryPartLeadingIcon = if (shouldAppendIcon) icon else null
    val secondaryPart = BadgePartUiItem.create(
        backgroundColor = secondaryPartColors,
        text = secondaryPartSubtitle,
        leadingIcon = secondaryPartLeadingIcon
    )

    return BadgeUiItem(
        primaryPart = primaryPart,
        secondaryPart = secondaryPart
    )
}

private val ThemedBadge.themedColors: ThemedHexColor
    get() {
        val dark = select(true)
        val light = select(false)

        return ThemedHexColor(light.backgroundColor, dark.backgroundColor)
    }

private val ThemedBadge.themedTitle: GarneBex?
    get() {
        val dark = select(true)
        val light = select(false)

        // A blank or missing light text yields no title, and so does a failed color pair from the
        // two hex strings.
        val title = light.text.orNullIfBlank() ?: return null

        val titleColor = ThemedHexColor.fromHexStrings(
            light.textColor?.value,
            dark.textColor?.value
        ) ?: return null

        return GarneBex(
            text = title,
            color = titleColor
        )
    }

private val ThemedBadge.themedBackgroundColor: ThemedHexColor?
    get() {
        val dark = select(true)

        val backgroundColor = select(false).secondaryBackgroundColor ?: return null

        // The dark secondary background falls back to the light one.
        val backgroundTextColor = dark.secondaryBackgroundColor ?: backgroundColor

        return ThemedHexColor(backgroundColor, backgroundTextColor)
    }

private val ThemedBadge.themedSubtitle: GarneBex?
    get() {
        val dark = select(true)
        val light = select(false)

        // The secondary text color falls back to the main text color.
        val lightSubtitleColor = light.secondaryTextColor ?: light.textColor
        val darkSubtitleColor = dark.secondaryTextColor ?: dark.textColor

        val secondaryText = light.secondaryText.orNullIfBlank() ?: return null

        val subtitleColor = ThemedHexColor.fromHexStrings(
            lightSubtitleColor?.value,
            darkSubtitleColor?.value
        ) ?: return null

        return GarneBex(
            text = secondaryText,
            color = subtitleColor
        )
    }

private val ThemedBadge.themedImage: ThemedUrlImage?
    get() {
        val dark = select(true)

        val lightIcon = select(false).icon ?: return null

        val darkIcon = dark.icon ?: lightIcon

        return ThemedUrlImage(lightIcon, darkIcon)
    }
