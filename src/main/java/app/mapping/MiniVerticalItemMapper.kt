/*
 * Builds a MiniVerticalItem from a section item and returns null unless the image URL, title,
 * action and call-to-action label all map; the object form only delegates to the extension.
 */
package app.mapping

import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.MiniVerticalItem

fun RestContentSectionItem.toMiniVerticalItem(): MiniVerticalItem? {
  val attributes = attributes ?: return null
  // The same UrlImage fills both ThemedUrlImage slots. A URL or label that orNullIfBlank rejects
  // counts as missing and ends the build with null.
  return MiniVerticalItem(
      image =
          UrlImage(attributes.imageUrl.orNullIfBlank()?.value ?: return null).let { ThemedUrlImage(it, it) },
      title = attributes.title?.toProgressiveText() ?: return null,
      action = action?.toAction() ?: return null,
      cta = JustText(attributes.ctaLabel.orNullIfBlank() ?: return null),
  )
}

/**
 * Object form of [toMiniVerticalItem] for the section mappers that call it by name.
 */
object MiniVerticalItemMapper {
    fun toMiniVerticalItem(item: RestContentSectionItem): MiniVerticalItem? = item.toMiniVerticalItem()
}
