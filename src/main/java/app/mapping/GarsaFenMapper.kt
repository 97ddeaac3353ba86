package app.mapping

import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.common.GarsaFen

/**
 * Maps a rich filter chip item; the chip itself is carried in the item's attributes.
 */
fun RestContentSectionItem.toGarsaFen(): GarsaFen? = attributes?.garsaFen?.toEntity()
