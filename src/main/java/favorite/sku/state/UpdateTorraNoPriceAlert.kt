/*
 * TorraNoCommand setting a nullable price alert for a SKU's favorite id.
 */
package favorite.sku.state

data class UpdateTorraNoPriceAlert(
    val skuId: Long,
    val favoriteId: Long,
    val priceAlert: Double?,
) : TorraNoCommand
