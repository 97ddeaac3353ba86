/*
 * Maps a nullable REST banner caption to the domain caption, or returns null when there is no
 * usable header.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.media.UrlImage

/**
 * @suppress
 */
fun CartBannerCaption?.toCartBannerCaption(): vallarel.sdk.domain.entities.cart.CartBannerCaption? {
    // Whitespace-only headers such as "  " count as missing too.
    val header = this?.header?.takeIf { it.isNotBlank() } ?: return null
    return vallarel.sdk.domain.entities.cart.CartBannerCaption(
        header = header,
        personalizedText = this?.personalizedText.orEmpty(),
        actionText = this?.actionText.orEmpty(),
        icon = this?.iconUrl?.takeIf { it.isNotBlank() }?.let { UrlImage(url = it) },
    )
}
