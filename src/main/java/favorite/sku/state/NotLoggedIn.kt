/*
 * TorraNoEvent carrying a SKU's favorite flag, id, name, category, minimum price and image.
 */
package favorite.sku.state

import vallarel.sdk.domain.entities.media.UrlImage

data class NotLoggedIn(
    val isFavorite: Boolean,
    val skuId: Long,
    val name: String,
    val categoryId: Long?,
    val minPrice: Double?,
    val image: UrlImage?,
) : TorraNoEvent
