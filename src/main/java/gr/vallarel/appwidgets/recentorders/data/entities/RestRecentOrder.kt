/*
 * Holds one recent order as parsed from JSON, with every property nullable and bound to its JSON
 * key. It converts into a RecentOrder only when all ten properties are present.
 */
package gr.vallarel.appwidgets.recentorders.data.entities

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import recentorders.RecentOrder

@JsonObject
class RestRecentOrder {
    @JsonField(name = ["id"])
    var id: Int? = null

    @JsonField(name = ["paid_at"])
    var paidAt: String? = null

    @JsonField(name = ["more_items_count"])
    var moreItemsCount: Int? = null

    @JsonField(name = ["state"])
    var state: String? = null

    @JsonField(name = ["first_item_name"])
    var firstItemName: String? = null

    @JsonField(name = ["completed_steps"])
    var completedSteps: Int? = null

    @JsonField(name = ["total_steps"])
    var totalSteps: Int? = null

    @JsonField(name = ["expected_delivery_on_label"])
    var expectedDeliveryOnLabel: String? = null

    @JsonField(name = ["url"])
    var url: String? = null

    @JsonField(name = ["image_url"])
    var imageUrl: String? = null

    /**
     * Each `?: return null` exits at the first missing property, so any single null among the ten
     * yields null. progress is completedSteps divided by totalSteps, times 100, truncated toward
     * zero: 2 of 3 gives 66.67, which becomes 66. With totalSteps of 0, 0 over 0 gives NaN, which
     * becomes 0, and a positive count over 0 gives Infinity, which becomes Int.MAX_VALUE.
     */
    fun toModel(): RecentOrder? {
        return RecentOrder(
            id = id ?: return null,
            firstItemTitle = firstItemName ?: return null,
            paidAt = paidAt ?: return null,
            moreItemsCount = moreItemsCount ?: return null,
            stateName = state ?: return null,
            progress = ((completedSteps ?: return null).toFloat() / (totalSteps ?: return null).toFloat() * 100f).toInt(),
            expectedDeliveryOnLabel = expectedDeliveryOnLabel ?: return null,
            url = url ?: return null,
            imageUrl = imageUrl ?: return null
        )
    }
}
