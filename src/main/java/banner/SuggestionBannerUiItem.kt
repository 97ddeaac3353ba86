package banner

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.sku.SuggestionBanner

/** What a suggestion banner shows: its icon, title and subtitle on its background; a tap runs [action] when it has one. */
data class SuggestionBannerUiItem(
    val backgroundColor: ThemedHexColor,
    val icon: ThemedUrlImage,
    val title: GarneBex,
    val subTitle: GarneBex,
    val action: Action?,
) {
    companion object {
        fun from(banner: SuggestionBanner) =
            SuggestionBannerUiItem(banner.backgroundColor, banner.icon, banner.title, banner.subTitle, banner.action)
    }
}
