/*
 * Filter item holding a URL, a group id and optional range bounds. The FilterGroupWithRange
 * constructor rejects the case where both bounds are null.
 */
package filters.state

import vallarel.sdk.domain.entities.common.WebUrl

data class CustomRange(
    val url: WebUrl,
    val filterGroupId: Long,
    val minValue: Float?,
    val maxValue: Float?,
) :
    FilterItem,
    FilterGroupWithRange(minValue, maxValue) {
}
