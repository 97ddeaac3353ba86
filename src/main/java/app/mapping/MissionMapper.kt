/*
 * Maps a section item to a Mission, or returns null if progress, title, button or icon fails to
 * map; action and subtitle may stay null.
 */
package app.mapping

import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.section.Mission

fun RestContentSectionItem.toMission(): Mission? {
  return Mission(
      action = action?.toAction(),
      progress = attributes?.progress?.toProgress() ?: return null,
      title = attributes?.title?.toProgressiveText() ?: return null,
      subtitle = attributes?.subtitleText?.toProgressiveText(),
      button = attributes?.button?.toThemedButton() ?: return null,
      icon = attributes?.icon?.toThemedUrlImage() ?: return null,
  )
}
