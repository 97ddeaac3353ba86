/*
 * A list of shop locations with optional ShopPagination, which defaults to null.
 */
package app.shop

import vallarel.sdk.domain.entities.shop.ShopLocation

public class ShopLocations(
    public val shopLocations: List<ShopLocation>,
    public val extras: ShopPagination? = null,
)
