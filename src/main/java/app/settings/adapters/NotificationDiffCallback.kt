/*
 * Tells DiffUtil how two lists of notification setting items differ, so a RecyclerView adapter can
 * update only the rows that changed.
 */
package app.settings.adapters

import androidx.recyclerview.widget.DiffUtil
import gr.vallarel.ui.settings.presentation.NotificationSettingItem
import gr.vallarel.ui.settings.presentation.SettingItem

class NotificationDiffCallback(
    private val oldList: List<NotificationSettingItem>,
    private val newList: List<NotificationSettingItem>,
) : DiffUtil.Callback() {


    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // Two SettingItems are the same row when their baseObjectId values match; any other pair
        // counts as the same row only when both have the same runtime class.
        val areSettingItems = oldItem is SettingItem && newItem is SettingItem

        return if (areSettingItems) {
            oldItem.baseObjectId == newItem.baseObjectId

        } else {
            oldItem::class.java == newItem::class.java
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
