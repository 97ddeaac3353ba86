package app.mapping

import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.section.item.SofosPill

/**
 * Needs a non-blank name and a mappable action; the icon is optional.
 */
fun RestContentSectionItem.toSofosPill(): SofosPill? {
  val attr = attributes ?: return null
  return SofosPill(
      prompt = attr.name?.orNullIfBlank()?.value ?: return null,
      icon = attributes?.icon?.toThemedUrlImage(),
      action = action?.toAction() ?: return null,
  )
}

/**
 * Object form of [toSofosPill] for the section mappers that call it by name.
 */
object SofosPillMapper {
    fun toSofosPill(item: RestContentSectionItem): SofosPill? = item.toSofosPill()
}
