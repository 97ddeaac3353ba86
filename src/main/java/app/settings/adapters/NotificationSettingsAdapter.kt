/*
 * Shows notification settings in a sectioned RecyclerView list through two delegates,
 * SettingHeaderDelegate and SettingItemDelegate, and only the latter gets the click listener.
 * updateItem swaps in a changed item and lets DiffUtil work out which rows to update.
 */
package app.settings.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.adapter.SectionedItemAdapter
import gr.vallarel.ui.settings.presentation.NotificationSettingItem

class NotificationSettingsAdapter(
    context: Context,
    layoutInflater: LayoutInflater,
    clickListener: View.OnClickListener,
) : SectionedItemAdapter<NotificationSettingItem>(context, layoutInflater, clickListener) {

    init {
        delegates.addDelegate(
            SettingHeaderDelegate(
                context,
                layoutInflater
            )
        )
        delegates.addDelegate(
            SettingItemDelegate(
                context,
                layoutInflater,
                clickListener
            )
        )
    }

    /**
     * Replace the item that has the same id as the given one,
     * by using the DiffUtil.
     */
    fun updateItem(newNotificationItem: NotificationSettingItem) {
        val newItems = items.toMutableList()
        val index = newItems.indexOfFirst {
            it.baseObjectId == newNotificationItem.baseObjectId
        }

        // An item whose baseObjectId is not in the list is ignored, with no update at all.
        if (index == -1) {
            return
        }

        newItems[index] = newNotificationItem

        // The diff is taken while items still holds the old list. setItems runs before the updates
        // are dispatched so that rebinding reads the new list.
        val diffResult = DiffUtil.calculateDiff(NotificationDiffCallback(items, newItems))
        this.setItems(newItems)
        diffResult.dispatchUpdatesTo(this)
    }
}
