/*
 * Turns a section item's media list into MediaItems, or returns null.
 */
package app.mapping

import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.section.item.MediaItems

fun RestContentSectionItem.toMediaItems(): MediaItems? {
  val restItems = attributes?.mediaItems ?: return null
  val mediaItems = restItems.mapNotNull { it?.toMedia(null) }
  // Null also comes back when no entry maps, so MediaItems never holds an empty list.
  return mediaItems.takeIf { it.isNotEmpty() }?.let { MediaItems(items = it) }
}
