package app.mapping

import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.section.item.TopSpec

/**
 * Subtitle and background color are required; icon, action and title are optional.
 */
fun RestContentSectionItem.toTopSpec(): TopSpec? {
  return TopSpec(
      text = attributes?.subtitle?.toProgressiveText() ?: return null,
      color = attributes?.background?.toThemedHexColor() ?: return null,
      icon = attributes?.icon?.toThemedUrlImage(),
      action = action?.toAction(),
      title = attributes?.title?.toProgressiveText(),
  )
}
