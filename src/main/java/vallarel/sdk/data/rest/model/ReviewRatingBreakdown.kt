/*
 * Holds one rating bucket from JSON and maps it to the domain ShopRatingBreakdown, which is always
 * produced, never null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.shop.ShopRatingBreakdown

@JsonObject
class ReviewRatingBreakdown constructor(
		@JsonField(name = arrayOf("impression")) var impression: String? = null,
		@JsonField(name = arrayOf("percentage")) var percentage: Int? = null,
		@JsonField(name = arrayOf("count")) var count: Int? = null
) {

	public fun toShopRatingBreakdown(): ShopRatingBreakdown {
		// A missing percentage or count becomes 0. isPositive holds only for the exact,
		// case-sensitive impression "positive", so "Positive" or null gives false.
		return ShopRatingBreakdown(
				percentage = percentage ?: 0,
				count = count ?: 0,
				isPositive = impression == "positive"
		)
	}
}
