/*
 * Tells DiffUtil how two snapshots of preference items relate. Row identity is decided per item
 * type, and content is decided by equality.
 */
package app.settings.adapters

import androidx.recyclerview.widget.DiffUtil
import gr.vallarel.ui.settings.presentation.UserPreferencesListItem
import gr.vallarel.ui.settings.presentation.UserPreferencesListSelectionItem

class PreferencesDiffCallback(
    private val oldItems: List<UserPreferencesListItem>,
    private val newItems: List<UserPreferencesListItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldPref = oldItems[oldItemPosition]
        val newPref = newItems[newItemPosition]
        // Two selection items are the same row only when both code and preferenceId match. With
        // the same code but another preferenceId, the row is removed and a new one inserted. Any
        // other pair matches on class alone, so any two title items count as the same row and are
        // then told apart by content.
        return if (oldPref is UserPreferencesListSelectionItem && newPref is UserPreferencesListSelectionItem) {
            oldPref.code == newPref.code && oldPref.preferenceId == newPref.preferenceId
        } else {
            oldPref::class.java == newPref::class.java
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldPref = oldItems[oldItemPosition]
        val newPref = newItems[newItemPosition]
        // Content is compared with equals, so any field that equals takes into account triggers a
        // rebind when it changes.
        return oldPref == newPref
    }
}
