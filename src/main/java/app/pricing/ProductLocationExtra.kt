package app.pricing

import vallarel.sdk.domain.entities.shop.ProSellerInfo

/**
 * What comes with the product locations besides them: the professional seller's info, if any.
 */
data class ProductLocationExtra(val sellerInfo: ProSellerInfo?)
