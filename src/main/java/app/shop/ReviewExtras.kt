/*
 * Extra data for ShopReviews: optional pagination plus the shop's rating breakdowns.
 */
package app.shop

import vallarel.sdk.domain.entities.paging.Pagination
import vallarel.sdk.domain.entities.shop.ShopRatingBreakdown

public class ReviewExtras(
    public val pagination: Pagination?,
    public val shopRatingBreakdowns: List<ShopRatingBreakdown>,
)
