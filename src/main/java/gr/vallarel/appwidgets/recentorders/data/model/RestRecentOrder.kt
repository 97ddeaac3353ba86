/*
 * Serializable recent order, with snake_case JSON keys mapped to properties. Of all the fields,
 * only completedSteps accepts null.
 */
package gr.vallarel.appwidgets.recentorders.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RestRecentOrder(
    val id: Int,
    @SerialName("paid_at") val paidAt: String,
    @SerialName("more_items_count") val moreItemsCount: Int,
    val state: String,
    @SerialName("first_item_name") val firstItemName: String,
    @SerialName("completed_steps") val completedSteps: Int?,
    @SerialName("total_steps") val totalSteps: Int,
    @SerialName("expected_delivery_on_label") val expectedDeliveryOnLabel: String,
    val url: String,
    @SerialName("image_url") val imageUrl: String,
) {
    /**
     * Equality and hashing use only id, so a copy with a changed state or steps still counts as
     * the same order.
     */
    override fun equals(other: Any?) = this === other || this.id == (other as? RestRecentOrder)?.id
    override fun hashCode(): Int = id.hashCode()
}
