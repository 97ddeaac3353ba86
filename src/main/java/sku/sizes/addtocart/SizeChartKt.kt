/*
 * Size-chart checks that tolerate a null chart, each returning null or false in that case.
 */
package sku.sizes.addtocart

import gr.vallarel.addtocart.mvi.AddToCartSource
import catalog.attributes.CatalogType
import sizes.unitselection.AvailableSizes
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sizes.SizeChart
import vallarel.sdk.domain.entities.sku.buybox.BuyBox

fun SizeChart?.singleSizeOrNull(): Size? {
    if (this == null) return null
    val unitValues = AvailableSizes(sizes.sizes).sizes
    // Empty and multi-size charts both give null; only exactly one size yields a value.
    return if (unitValues.size == 1) unitValues.first() else null
}

fun SizeChart?.isSizeAvailableForAddToCart(
    selectedSizes: Size,
    addToCartSkuSource: AddToCartSource?,
    buyBox: BuyBox?
): Boolean {
    return when {
        this == null -> false
        addToCartSkuSource == null -> false
        buyBox == null -> false
        else -> {
            // The source and buy box are checked only for null; the result depends on whether the
            // selected size is among the ECOMMERCE sizes.
            sizes.filter { it.type == CatalogType.ECOMMERCE }
                .sizes.contains(selectedSizes)
        }
    }
}

fun SizeChart?.hasOnlyEcommerceSizes(): Boolean {
    // all() is true on an empty list, so the empty case must return false before it.
    if (this == null || sizes.sizes.isEmpty()) return false
    return sizes.sizes.all { it.type == CatalogType.ECOMMERCE }
}
