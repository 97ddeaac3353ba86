package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.media.UrlImage

/**
 * The mapping is one-to-one; a blank image URL gives no image.
 */
fun Manufacturer.toManufacturer() =
    vallarel.sdk.domain.entities.category.Manufacturer(
        baseObjectId = objectId,
        name = name,
        mainImage = UrlImage.create(imageUrl),
    )
