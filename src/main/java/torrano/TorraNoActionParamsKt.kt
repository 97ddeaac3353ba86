/*
 * Maps three SKU models onto TorraNoActionParams; each takes its id from baseObjectId and leaves
 * shopId and priceAlert at their defaults.
 */
package torrano

import vallarel.sdk.domain.entities.section.item.ContentSectionItemListingSku
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku
import vallarel.sdk.domain.entities.sku.Sku

/**
 * This is the only mapper exposing isReloadState; it leaves minPrice null and performHaptic false.
 */
public fun ContentSectionItemSku.fromContentSectionItemSku(isReloadState: Boolean = false): TorraNoActionParams = TorraNoActionParams(
    skuId = baseObjectId,
    image = image,
    name = name.text.value,
    categoryId = categoryId,
    price = price,
    isReloadState = isReloadState,
)

/**
 * Takes the main image and display name, and sets performHaptic.
 */
public fun ContentSectionItemListingSku.fromContentSectionItemListingSku(): TorraNoActionParams = TorraNoActionParams(
    skuId = baseObjectId,
    image = skuImages.main,
    name = name.displayName.value,
    categoryId = categoryId,
    price = price,
    performHaptic = true,
)

/**
 * This is the only mapper filling minPrice, read from minPrice.value; price comes from basePrice.
 */
public fun Sku.fromSku(): TorraNoActionParams = TorraNoActionParams(
    skuId = baseObjectId,
    image = skuImages.main,
    name = name,
    categoryId = categoryId,
    minPrice = minPrice.value,
    price = basePrice,
    performHaptic = true,
)
