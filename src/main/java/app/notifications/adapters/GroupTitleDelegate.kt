/*
 * Renders the section header rows of a mixed notification list as Compose content inside
 * RecyclerView rows. The adapter asks isForViewType whether a position holds a
 * VallarelNotificationGroupTitle. For those rows it builds a holder around a new ComposeView. On
 * bind it casts the item and passes it to the holder, which swaps in a composition that draws the
 * header inside VallarelTheme.
 */
package app.notifications.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import gr.vallarel.ui.notifications.presentation.VallarelNotificationGroupTitle
import gr.vallarel.ui.notifications.presentation.VallarelNotificationItem
import notifications.screens.NotificationsGroupTitleSection
import theme.VallarelTheme

/**
 * Delegate for section header rows, drawing each VallarelNotificationGroupTitle with Compose inside
 * VallarelTheme.
 */
class GroupTitleDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener
) :
    AdapterDelegate<VallarelNotificationItem>(context, inflater, onClickListener, listOf()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return GroupTitleViewHolder(ComposeView(parent.context))
    }

    override fun isForViewType(items: List<VallarelNotificationItem>, position: Int): Boolean {
        // Only header items are claimed here, so other item kinds are left to other delegates;
        // position must be a valid index into items.
        return items[position] is VallarelNotificationGroupTitle
    }

    override fun onBindViewHolder(
        items: List<VallarelNotificationItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: MutableList<Any>
    ) {
        // Both casts depend on isForViewType sending only header rows and their holders here; any
        // other item or holder would throw ClassCastException.
        val viewHolder = holder as GroupTitleViewHolder
        val title = items[position] as VallarelNotificationGroupTitle
        viewHolder.bind(title)
    }

    private class GroupTitleViewHolder(
        private val composeView: ComposeView
    ) : RecyclerView.ViewHolder(composeView) {

        fun bind(item: VallarelNotificationGroupTitle) {
            // Each bind calls setContent again, which replaces the previous composition, so a
            // recycled row shows only the title most recently bound.
            composeView.setContent { renderContent(item) }
        }

        @Composable
        private fun renderContent(item: VallarelNotificationGroupTitle) {
            VallarelTheme {
                renderTitle(item)
            }
        }

        @Composable
        private fun renderTitle(item: VallarelNotificationGroupTitle) {
            NotificationsGroupTitleSection(item)
        }
    }
}
