/*
 * Parameters carried by a toggle action: only skuId and name are required, while every other field
 * defaults to null or false when omitted.
 */
package torrano

import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.Price

public data class TorraNoActionParams(
    val skuId: Long,
    val image: UrlImage? = null,
    val name: String,
    val categoryId: Long? = null,
    val minPrice: Double? = null,
    val price: Price? = null,
    val shopId: Long? = null,
    val priceAlert: Double? = null,
    val isReloadState: Boolean = false,
    val performHaptic: Boolean = false,
)
