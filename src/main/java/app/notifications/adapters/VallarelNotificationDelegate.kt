/*
 * Renders the notification rows of a mixed list as Compose content and turns taps on them into
 * callbacks. isForViewType claims positions holding a VallarelNotificationRenderItem.
 * createViewHolder builds a holder that carries the currency formatter and both listeners, and
 * onBindViewHolder casts the item and the holder before binding. Binding resets the row's
 * composition to a themed NotificationSection. Its navigate and mute callbacks unwrap the render
 * item to the underlying VallarelNotification before calling the listeners given to the delegate.
 */
package app.notifications.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.fragment.CurrencyFormatter
import gr.vallarel.ui.notifications.presentation.VallarelNotificationItem
import gr.vallarel.ui.notifications.presentation.VallarelNotificationRenderItem
import notifications.screens.NotificationSection
import vallarel.sdk.domain.entities.notifications.MuteNotificationAction
import vallarel.sdk.domain.entities.notifications.VallarelNotification
import theme.VallarelTheme

/**
 * Adapter delegate that draws VallarelNotificationRenderItem rows with Compose, sending navigation
 * and mute clicks to the given listeners.
 */
class VallarelNotificationDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val currencyFormatter: CurrencyFormatter,
    private val onNavigateListener: (VallarelNotification) -> Unit,
    private val onMuteListener: (MuteNotificationAction) -> Unit,
    onClickListener: View.OnClickListener
) :
    AdapterDelegate<VallarelNotificationItem>(
        context,
        inflater,
        onClickListener,
        listOf()
    ) {

    /**
     * Each holder gets its own ComposeView, but the formatter and listeners are shared by
     * reference across every holder this delegate creates.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return RenderItemViewHolder(
            ComposeView(parent.context),
            currencyFormatter,
            onNavigateListener,
            onMuteListener
        )
    }

    override fun isForViewType(items: List<VallarelNotificationItem>, position: Int): Boolean {
        return items[position] is VallarelNotificationRenderItem
    }

    override fun onBindViewHolder(
        notifications: List<VallarelNotificationItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payload: MutableList<Any>
    ) {
        // The casts assume rows were routed here by isForViewType; a mismatched item or holder
        // throws ClassCastException. The payload is ignored, so every update rebinds the whole
        // row.
        val uiItem = notifications[position] as VallarelNotificationRenderItem
        (viewHolder as RenderItemViewHolder).bind(uiItem)
    }

    class RenderItemViewHolder(
        private val composeView: ComposeView,
        private val currencyFormatter: CurrencyFormatter,
        private val onNavigateListener: (VallarelNotification) -> Unit,
        private val onMuteListener: (MuteNotificationAction) -> Unit
    ) :
        RecyclerView.ViewHolder(composeView) {

        fun bind(uiItem: VallarelNotificationRenderItem) {
            composeView.setContent { renderContent(notification = uiItem) }
        }

        @Composable
        private fun renderContent(notification: VallarelNotificationRenderItem) {
            VallarelTheme {
                renderNotification(notification)
            }
        }

        @Composable
        private fun renderNotification(notification: VallarelNotificationRenderItem) {
            NotificationSection(
                uiItem = notification,
                currencyFormatter = currencyFormatter,
                onNavigateListener = remember(notification, this) { { navigateToNotification(notification) } },
                onMuteListener = remember(notification, this) { { muteNotification(notification) } }
            )
        }

        private fun navigateToNotification(notification: VallarelNotificationRenderItem) {
            onNavigateListener(notification.notification)
        }

        private fun muteNotification(notification: VallarelNotificationRenderItem) {
            // When the notification has no mute action, the tap is dropped and onMuteListener is
            // not called.
            notification.notification.muteNotificationAction?.let { onMuteListener(it) }
        }
    }
}
