/*
 * TorraNoEvent describing a selected SKU with optional category, minimum price, price and shop.
 */
package favorite.sku.state

import vallarel.sdk.domain.entities.section.Price

data class TorraNoSelected(
    val skuId: Long,
    val name: String,
    val categoryId: Long?,
    val minPrice: Double?,
    val price: Price?,
    val shopId: Long? = null,
) : TorraNoEvent {

    /**
     * Returns name unchanged.
     */
    val title: String
        get() = name

    /**
     * Returns skuId unchanged.
     */
    val skuKey: Long
        get() = skuId
}
