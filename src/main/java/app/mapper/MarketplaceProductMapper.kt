/*
 * Unwraps the product field of a marketplace product response and converts it to the domain
 * MarketplaceProduct.
 */
package app.mapper

import vallarel.sdk.data.rest.model.toMarketplaceProduct
import vallarel.sdk.data.rest.response.ResponseMarketplaceProduct
import vallarel.sdk.domain.entities.marketplace.MarketplaceProduct

object MarketplaceProductMapper {

    fun mapMarketplaceProduct(responseMarketplaceProduct: ResponseMarketplaceProduct): MarketplaceProduct {
        return responseMarketplaceProduct.product.toMarketplaceProduct()
    }
}
