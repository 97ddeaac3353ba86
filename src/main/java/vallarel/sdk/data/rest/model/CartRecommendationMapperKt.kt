/*
 * Converts a REST SKU recommendation into a domain cart recommendation, with missing text fields
 * becoming empty strings.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.ProductKind
import vallarel.sdk.domain.entities.marketplace.CartRecommendation
import vallarel.sdk.domain.entities.media.UrlImage

fun SkuRecommendation.toCartRecommendation(): CartRecommendation {
    return CartRecommendation(
        baseObjectId = objectId,
        name = displayName ?: "",
        categoryName = categoryName ?: "",
        image = image?.takeIf { it.isNotBlank() }?.let {  UrlImage(it) },
        refersTo = if (navigateToMarketplaceProduct) ProductKind.MARKETPLACE_PRODUCT else ProductKind.SKU
    )
}
