/*
 * Maps REST SKU description components and their media to domain types, turning missing texts into
 * empty strings.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.media.UrlImage

fun SkuComponent.toDomainComponent() = vallarel.sdk.domain.entities.sku.description.SkuComponent(
    baseObjectId = objectId,
    title = title ?: "",
    subtitle = subtitle ?: "",
    body = body ?: "",
    media = media?.toDomainMedia()
)

fun SkuComponentMedia.toDomainMedia(): vallarel.sdk.domain.entities.sku.description.SkuComponentMedia? {
    // An image of only whitespace counts as absent, so media then keeps just the video, and with
    // no video the result is null.
    return if ((!image.isNullOrBlank()) || (video != null)) {
        vallarel.sdk.domain.entities.sku.description.SkuComponentMedia(
            image = image?.takeIf { it.isNotBlank() }?.let { UrlImage(url = it) },
            video = video?.asDomainObject()
        )
    } else {
        null
    }
}
