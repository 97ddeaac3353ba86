/*
 * TorraNoEvent for a SKU; the id property just returns skuId.
 */
package favorite.sku.state

data class TorraNoDeletion(
    val skuId: Long,
    val name: String,
    val shopId: Long?,
    val isReloadState: Boolean,
) : TorraNoEvent {

    val id: Long
        get() = skuId
}
