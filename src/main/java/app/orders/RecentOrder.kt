/*
 * Holds one recent order's display fields and validates its counts on construction; hasMoreItems
 * is derived from moreItemsCount.
 */
package app.orders

data class RecentOrder(
    val id: Int,
    val title: String,
    val paidAt: String,
    val moreItemsCount: Int,
    val stateLabel: String,
    val completedSteps: Int,
    val totalSteps: Int,
    val expectedDeliveryOnLabel: String,
    val orderUrl: String,
    val imageUrl: String,
    val imagePath: String? = null
) {

    /**
     * Construction throws IllegalArgumentException when id or moreItemsCount is negative; zero
     * passes both checks.
     */
    init {
        require(id >= 0) { "id must be positive" }
        require(moreItemsCount >= 0) { "moreItemsCount must be non-negative" }
    }

    val hasMoreItems: Boolean
        get() = moreItemsCount > 0
}
