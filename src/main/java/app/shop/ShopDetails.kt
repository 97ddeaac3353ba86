/*
 * Pairs a Shop with optional ShopExtras, which may be null.
 */
package app.shop

import vallarel.sdk.domain.entities.shop.Shop

public class ShopDetails(
    public val shop: Shop,
    public val extras: ShopExtras?,
)
