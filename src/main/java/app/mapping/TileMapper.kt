/*
 * Converts a section item into a Tile, or returns null unless it has an action, title text, a
 * parsable background color and a creatable image.
 */
package app.mapping

import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.common.HexColor
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.item.Tile

fun RestContentSectionItem.toTile(): Tile? {
  // The action maps first, so a failure here returns null before attributes are read.
  val action = action?.toAction() ?: return null
  val attributes = attributes ?: return null
  return Tile(
      action = action,
      title = attributes.text?.text.orNullIfBlank() ?: return null,
      backgroundColor = HexColor.parse(attributes.backgroundColor) ?: return null,
      imageUrl = UrlImage.create(attributes.imageUrl) ?: return null,
  )
}
