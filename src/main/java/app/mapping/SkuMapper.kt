package app.mapping

import app.domain.util.orNullIfBlank
import app.home.sections.ValueFilterMode
import vallarel.sdk.data.rest.model.RatingScoreMapper
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.data.rest.model.toCampaignTracking
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku

/**
 * Returns null unless attributes, action, a non-blank image URL, a price, an item id and a
 * non-blank name are all present; any one missing drops the whole item.
 */
fun RestContentSectionItem.toSku(): ContentSectionItemSku? {
  val sku = attributes ?: return null
  val action = action?.toAction() ?: return null
  val imageUrl = sku.imageUrl?.takeIf { it.isNotBlank() } ?: return null
  // Only a numberOfValues of exactly 1 means ONLY_VALUE; null or any other number falls back to
  // MINIMUM_VALUE.
  val price =
      Price.factory.createPrice(
          value = sku.minPrice,
          initialValue = sku.maxPrice,
          valueType =
              sku.numberOfValues.let { if (it == 1) ValueFilterMode.ONLY_VALUE else ValueFilterMode.MINIMUM_VALUE },
          formattedValue = sku.formattedPriceMin.orNullIfBlank(),
          formattedInitialValue = sku.formattedBasePrice.orNullIfBlank(),
      ) ?: return null
  val itemId = sku.firstProductId ?: return null
  val name = sku.name.orNullIfBlank() ?: return null
  // A missing id becomes -1 rather than dropping the item. Cover is required only when
  // both ecommerceAvailable and showBookCover are true; null counts as false.
  return ContentSectionItemSku(
      action = action,
      baseObjectId = sku.id ?: -1,
      name = JustText(name),
      textSubtitle = sku.subtitleText?.toProgressiveText(),
      image = UrlImage(imageUrl),
      ratingScore = RatingScoreMapper.toRatingScore(sku.ratingValue, sku.ratingCount),
      price = price,
      firstProductId = itemId,
      badge = sku.badge?.toThemedBadge(),
      isFavorited = sku.favorited,
      isImageDriven = sku.imageDriven ?: false,
      campaignTracking = sku.tracking?.toCampaignTracking(),
      showBookCover = sku.ecommerceAvailable == true && sku.showBookCover == true,
      needsCartDetails = sku.needsCartDetails == true,
  )
}
