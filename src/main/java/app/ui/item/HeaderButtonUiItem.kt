package app.ui.item

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ThemedCounter
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.home.HeaderButton
import vallarel.sdk.domain.entities.home.HeaderButtonIndicatorStateAsProgress

/**
 * The header button of the home and account headers as HeaderButtonComponent draws it: the image
 * and optional background for each theme, the action it opens and a progress ring or counter badge.
 */
data class HeaderButtonUiItem(
    val action: Action?,
    val image: ThemedUrlImage,
    val title: String?,
    val background: ThemedHexColor?,
    val indicationUiItem: BadgeOrProgressUiItem?,
) {
    companion object {
        /** A progress indicator wins over the counter; with neither, no indication is drawn. */
        fun from(headerButton: HeaderButton): HeaderButtonUiItem {
            val attributes = headerButton.attributes
            val indicator = attributes.indicator
            val counter = attributes.counter
            return HeaderButtonUiItem(
                action = headerButton.action,
                image = attributes.urlImage,
                title = attributes.title?.value,
                background = attributes.backgroundColor,
                indicationUiItem = when {
                    indicator is HeaderButtonIndicatorStateAsProgress -> BadgeOrProgressUiItem.ProgressUiItem(indicator.value)
                    counter != null -> BadgeOrProgressUiItem.BadgeUiItem(counter)
                    else -> null
                },
            )
        }
    }
}

/** What a header button shows over its image: a progress ring or a counter badge. */
sealed class BadgeOrProgressUiItem {
    data class ProgressUiItem(val progress: Float) : BadgeOrProgressUiItem()

    data class BadgeUiItem(val counter: ThemedCounter) : BadgeOrProgressUiItem()
}
