/*
 * A list of shop reviews plus optional ReviewExtras with pagination and rating breakdowns.
 */
package app.shop

import vallarel.sdk.domain.entities.shop.ShopReview

public class ShopReviews(
    public val reviews: List<ShopReview>,
    public val extras: ReviewExtras?,
)
