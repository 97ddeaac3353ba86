package u40

import groceries.header.model.HeaderItem
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * The logo top bar; the caption shows beside the logo when there is one.
 */
data class HeaderLogoUiItem(
    val logo: UrlImage,
    val title: String?,
) : HeaderItem {
    val showTitle: Boolean get() = title != null
}
