package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.media.UrlImage.Companion.toUrlImage

/**
 * The mapping is one-to-one with no null checks.
 */
fun Manufacturer.toManufacturer() =
    vallarel.sdk.domain.entities.category.Manufacturer(
        id = objectId,
        name = name,
        logo = imageUrl.toUrlImage(),
    )
