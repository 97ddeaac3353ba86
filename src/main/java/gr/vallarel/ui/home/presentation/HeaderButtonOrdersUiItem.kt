package gr.vallarel.ui.home.presentation

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.common.ThemedHexColor

/**
 * UI model for header buttons for orders
 */
internal sealed class HeaderButtonOrdersUiItem(
    imageUrlLight: String,
    imageUrlDark: String,
    open val themedBgColor: ThemedHexColor
) : HeaderButtonUiItem(imageUrlLight, imageUrlDark) {
    /**
     * UI model for header button with progress bar for orders
     */
    @Parcelize
    data class HeaderButtonProgressUiItem(
        override val imageUrlLight: String,
        override val imageUrlDark: String,
        override val themedBgColor: ThemedHexColor,
        val value: Float,
        val progressColor: ThemedHexColor
    ) : HeaderButtonOrdersUiItem(imageUrlLight, imageUrlDark, themedBgColor)

    /**
     * UI model for header button with badges for orders
     */
    @Parcelize
    data class HeaderButtonBadgeUiItem(
        override val imageUrlLight: String,
        override val imageUrlDark: String,
        override val themedBgColor: ThemedHexColor,
        val value: Int,
        val textColor: ThemedHexColor,
        val badgeColor: ThemedHexColor
    ) : HeaderButtonOrdersUiItem(imageUrlLight, imageUrlDark, themedBgColor)
}
