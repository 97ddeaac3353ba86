/*
 * Maps a section item to a TopSpec; only the subtitle and the themed background are required, and
 * a missing one gives null.
 */
package app.mapping

import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.section.item.TopSpec

fun RestContentSectionItem.toTopSpec(): TopSpec? {
  return TopSpec(
      subTitle = attributes?.subtitleText?.toProgressiveText() ?: return null,
      backgroundColor = attributes?.background?.toThemedHexColor() ?: return null,
      icon = attributes?.icon?.toThemedUrlImage(),
      action = action?.toAction(),
      title = attributes?.title?.toProgressiveText(),
  )
}
