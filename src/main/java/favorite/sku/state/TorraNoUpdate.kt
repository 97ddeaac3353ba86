/*
 * TorraNoEvent carrying a SKU id and its Favorite, which may be null.
 */
package favorite.sku.state

import vallarel.sdk.domain.entities.sku.Favorite

data class TorraNoUpdate(
    val skuId: Long,
    val favorite: Favorite?,
) : TorraNoEvent
