/*
 * Holds the composable content for the recent orders widget: a preview that feeds
 * RecentOrdersGlance two sample orders with no-op callbacks, and a text shown when there are no
 * orders.
 */
package recentorders.ui

import action.OrderAction
import androidx.compose.runtime.Composable
import app.di.R
import app.orders.RecentOrder2
import androidx.glance.text.Text

internal object RecentOrdersWidgetComposables {
    private val ordersPreviewContent: @Composable () -> Unit = {
        RecentOrdersPreview()
    }

    /**
     * Shared with callers so the empty state can be shown outside this object.
     */
    val noOrdersContent: @Composable () -> Unit = {
        NoOrdersContent()
    }

    @Composable
    private fun RecentOrdersPreview() {
        // The two sample orders differ only in orderId and notificationsCount (5 and 0).
        RecentOrdersGlance(
            onNoopFocus = ::onNoop,
            createOrderAction = ::createOrderAction,
            listOf(
                RecentOrder2(
                    orderId = 12345,
                    title = "Face cream",
                    date = "Paid at 23/12/12",
                    notificationsCount = 5,
                    orderStatus = "On the way",
                    step = 1,
                    numberOfSteps = 4,
                    deliveryDate = "Expected delivery on 23/12/25",
                    thumbnailLink = "https://example.com/image.jpg",
                    storedImageUrl = "https://example.com/image.jpg",
                    orderUrl = "https://example.com/order",
                ),
                RecentOrder2(
                    orderId = 12346,
                    title = "Face cream",
                    date = "Paid at 23/12/12",
                    notificationsCount = 0,
                    orderStatus = "On the way",
                    step = 1,
                    numberOfSteps = 4,
                    deliveryDate = "Expected delivery on 23/12/25",
                    thumbnailLink = "https://example.com/image.jpg",
                    storedImageUrl = "https://example.com/image.jpg",
                    orderUrl = "https://example.com/order",
                )
            )
        )
    }

    @Composable
    private fun NoOrdersContent() {
        // Reads the text through the Glance LocalContext helper in ResourceUtils.
        Text(text = stringResource(R.string.no_orders))
    }

    /**
     * Carries no behavior; it only satisfies the OrderAction type.
     */
    private class EmptyOrderAction : OrderAction

    private fun onNoop() {
    }

    /**
     * Ignores the order and returns a new EmptyOrderAction on every call.
     */
    private fun createOrderAction(order: RecentOrder2): OrderAction {
        return EmptyOrderAction()
    }
}
