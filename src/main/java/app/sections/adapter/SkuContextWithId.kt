/*
 * Pairs a SKU id with an SkuContext that may be null.
 */
package app.sections.adapter

import vallarel.sdk.domain.entities.sku.SkuContext

data class SkuContextWithId(val skuId: Long, val skuContext: SkuContext?)
