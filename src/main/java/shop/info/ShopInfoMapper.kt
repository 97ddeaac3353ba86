/*
 * Converts a shop info stat UI model into a StackedColumn section item with an optional title,
 * subtitle text and an optional icon.
 */
package shop.info

import gr.vallarel.ui.common.shopinfostats.presentation.UiShopInfoStat
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.item.StackedColumn

/**
 * A blank title yields no text. Subtitle has no blank check, so a blank one throws.
 */
internal fun UiShopInfoStat.toStackedColumn(): StackedColumn =
    StackedColumn(
        title = if (title.isNotBlank()) {
            JustText(NonBlankString(title))
        } else {
            null
        },
        subtitle = JustText(NonBlankString(subtitle)),
        icon = if (showIconUrl && iconUrl.isNotBlank()) {
            ThemedUrlImage(UrlImage(iconUrl), UrlImage(iconUrl))
        } else {
            null
        },
    )
