package app.mapping

import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.sku.SkuBanner

/**
 * Returns null when attributes or skuBanner is absent; the item's action is passed through to the
 * banner.
 */
fun RestContentSectionItem.toSkuBanner(): SkuBanner? =
    attributes?.skuBanner?.toDomain(action)

/**
 * Object form of [toSkuBanner] for the section mappers that call it by name.
 */
object SkuBannerMapper {
    fun toSkuBanner(item: RestContentSectionItem): SkuBanner? = item.toSkuBanner()
}
