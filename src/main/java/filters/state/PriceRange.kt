package filters.state

import vallarel.sdk.domain.entities.common.WebUrl

/**
 * A price range.
 *
 * @property url the url for the price range
 * @property minValue the min price
 * @property maxValue the max price
 */
data class PriceRange(
    val url: WebUrl,
    val minValue: Float?,
    val maxValue: Float?,
) :
    FilterItem, FilterGroupWithRange(minValue, maxValue)
