package app.shop

import vallarel.sdk.domain.entities.shop.ProSellerInfo

/**
 * What comes with a shop besides it: the professional seller's info.
 */
public class ShopExtras(public val proSellerInfo: ProSellerInfo)
