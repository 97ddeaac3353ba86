package app.mapping

import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.item.LargeImageTile

/**
 * Title must map to GarneBex and the image must be creatable, else null; badges that fail to map
 * are dropped and an absent list becomes empty.
 */
fun RestContentSectionItem.toLargeImageTile(): LargeImageTile? {
  val attr = attributes
  return LargeImageTile(
      title = attr?.title?.toProgressiveText() as? GarneBex ?: return null,
      image = UrlImage.create(attr?.imageUrl) ?: return null,
      themedBadges = attr?.badges?.mapNotNull { it?.toThemedBadge() }.orEmpty(),
      itemsPreview = attr?.itemsPreview?.toItemsPreview(),
      subTitle = attr?.subtitleText?.toProgressiveText(),
      favoriteItem = attr?.favorite?.toFavoriteItem(),
      action = action?.toAction(),
  )
}
