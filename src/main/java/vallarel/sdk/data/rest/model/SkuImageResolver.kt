/*
 * Builds SkuImages from an optional image DTO, keeping a non-empty main URL and every non-null,
 * non-empty alternative URL in their order.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.media.SkuImages
import vallarel.sdk.domain.entities.media.UrlImage

/** Converts a raw [SkuImage] (REST DTO) with its representative [SkuImages] domain model. */
fun SkuImage?.toDomainSkuImages(): SkuImages {
    if (this == null) return SkuImages.EMPTY

    val main = this.main?.takeIf { it.isNotEmpty() }?.let { UrlImage(url = it) }

    val alternatives = this.alternatives
        ?.takeIf { it.isNotEmpty() }
        ?.filter { !it.isNullOrEmpty() }
        ?.map { UrlImage(url = it) }
        ?: emptyList()

    // When no usable image survives, this returns the shared EMPTY instance rather than a new
    // empty SkuImages.
    return if (main == null && alternatives.isEmpty()) {
        SkuImages.EMPTY
    } else {
        SkuImages(main = main, alternative = alternatives)
    }
}
