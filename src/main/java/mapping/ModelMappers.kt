/*
 * Converts recent orders between the REST model and the UI model, copying each field under its
 * renamed property.
 */
package mapping

import gr.vallarel.appwidgets.recentorders.data.model.RestRecentOrder
import app.orders.RecentOrder

/**
 * A null completedSteps becomes 0, so mapping back gives 0 rather than null.
 */
fun RestRecentOrder.toUiModel(): RecentOrder =
    RecentOrder(
        id = id,
        title = firstItemName,
        paidAt = paidAt,
        moreItemsCount = moreItemsCount,
        stateLabel = state,
        completedSteps = completedSteps ?: 0,
        totalSteps = totalSteps,
        expectedDeliveryOnLabel = expectedDeliveryOnLabel,
        orderUrl = url,
        imageUrl = imageUrl,
    )

/**
 * Names map back one to one: title to firstItemName, stateLabel to state, orderUrl to url.
 */
fun RecentOrder.toDataModel(): RestRecentOrder =
    RestRecentOrder(
        id = id,
        paidAt = paidAt,
        moreItemsCount = moreItemsCount,
        state = stateLabel,
        firstItemName = title,
        completedSteps = completedSteps,
        totalSteps = totalSteps,
        expectedDeliveryOnLabel = expectedDeliveryOnLabel,
        url = orderUrl,
        imageUrl = imageUrl,
    )
