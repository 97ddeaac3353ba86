package app.mapping

import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.sku.SkuBanner

/**
 * Returns null when attributes or skuBanner is absent; the item's action is passed through to the
 * banner.
 */
fun RestContentSectionItem.toSkuBanner(): SkuBanner? =
    attributes?.skuBanner?.toDomain(action)
