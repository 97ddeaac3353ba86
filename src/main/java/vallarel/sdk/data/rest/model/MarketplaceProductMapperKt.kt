/*
 * Converts a REST marketplace product into the domain product, including a warehouse of
 * purchasable items. toMarketplaceProduct builds the warehouse first through toWarehouse, which
 * makes one item for the whole product when there are no sizes, or one item per size value
 * otherwise, each with its own purchasability. The overall eligibility is then read back from that
 * warehouse, and toAvailability ranks the product-level stock checks into one ReturnAvailability
 * value.
 */
package vallarel.sdk.data.rest.model

import catalog.attributes.CatalogType
import order.returns.ReturnAvailability as Purchasability
import vallarel.sdk.domain.entities.marketplace.MarketplaceProduct
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.shop.ShopLogo
import vallarel.sdk.domain.entities.warehouse.Warehouse
import vallarel.sdk.domain.entities.warehouse.WarehouseItem
import app.domain.util.orNullIfBlank

internal fun RestMarketplaceProduct.toMarketplaceProduct(): MarketplaceProduct {
    // Built first so the same warehouse feeds both the warehouse field and ecommerceEligible
    // below.
    val warehouse = this@toMarketplaceProduct.toWarehouse()

    // The price from Price.createPrice is asserted non-null, so a price it cannot build throws
    // here; a missing category becomes a default Category.
    return MarketplaceProduct(
        baseObjectId = id,
        name = name,
        shopName = shopName,
        price = Price.createPrice(
            value = priceVat,
            formattedValue = formattedPriceVat.orNullIfBlank()
        )!!,
        availability = availability,
        images = images.toDomainSkuImages(),
        shopLogo = this@toMarketplaceProduct.toShopLogo(),
        shopId = shopId,
        sizeChart = sizesInfo.toSizeChart { it.toSize(sizeType = CatalogType.MARKETPLACE) },
        warehouse = warehouse,
        skuId = skuId,
        ecommerceEligible = warehouse?.getOverallPurchasability() ?: Purchasability.NO,
        maxQuantity = maxQuantity,
        category = category?.toDomain() ?: vallarel.sdk.domain.entities.category.Category(),
        assortmentsGroup = assortmentsInfo?.buildAssortmentsGroup()
    )
}


/**
 * The checks run in order and the first failing one decides: not sold online beats out of stock,
 * which beats the quantity limit. Example: ecommerceAvailable true and maxQuantity null, read as
 * 0, give YES_BUT_OUT_OF_STOCK whatever quantityBreakEven is.
 */
private fun RestMarketplaceProduct.toAvailability(): Purchasability {
    val inStock = (maxQuantity ?: 0) > 0
    // A quantityBreakEven of 0 or less is read as the user having reached the quantity limit.
    val hasQuantity = quantityBreakEven > 0

    return when {
        !ecommerceAvailable -> Purchasability.NO
        !inStock -> Purchasability.YES_BUT_OUT_OF_STOCK
        !hasQuantity -> Purchasability.YES_BUT_USER_REACHED_QUANTITY_LIMIT
        inStock && hasQuantity -> Purchasability.YES
        else -> Purchasability.NO
    }
}

/**
 * The shop's logo when hasShopLogo and a logo url are set, else the shop name.
 */
private fun RestMarketplaceProduct.toShopLogo(): ShopLogo =
    ShopLogo.from(imageUrl = shopLogo, name = shopName, hasLogo = hasShopLogo)

@Suppress("ComplexMethod")
internal fun RestMarketplaceProduct.toWarehouse() =
    Warehouse(
        if (sizesInfo.availableSizes.isEmpty()) {
            // A product without sizes becomes one item keyed by its id, for example id 42 gives
            // id "42".
            listOf(
                WarehouseItem(
                    id = id.toString(),
                    maxQuantity = maxQuantity ?: 0,
                    purchasability = toAvailability()
                )
            )
        } else {
            // Every value of every size group becomes an item keyed by its cleanValue, empty when
            // null, with that size's own maxQuantity and purchasability.
            sizesInfo.availableSizes
                .flatMap { it.values }
                .map { size ->
                    WarehouseItem(
                        id = size.cleanValue.orEmpty(),
                        maxQuantity = size.maxQuantity,
                        purchasability = size.toAvailability()
                    )
                }
        }
    )
