/*
 * Renders section title rows in a list of UserPreferencesListItem. It claims positions that hold a
 * UserPreferencesListTitleItem and inflates a title cell. On each bind it writes the item's title
 * text. Title rows get no tag and no click listener from their holder, unlike the selection rows
 * they sit between.
 */
package app.settings.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.view.ktx.bindView
import com.niobiumlabs.android.apps.vallarel.R
import com.niobiumlabs.android.apps.vallarel.R.id as ViewIds
import gr.vallarel.ui.settings.presentation.UserPreferencesListItem
import gr.vallarel.ui.settings.presentation.UserPreferencesListTitleItem

class PreferenceTitleDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : AdapterDelegate<UserPreferencesListItem>(context, inflater, onClickListener, emptyList()) {
    /**
     * Reads items[position] directly, so the position must lie inside the list.
     */
    override fun isForViewType(items: List<UserPreferencesListItem>, position: Int) =
        items[position] is UserPreferencesListTitleItem

    override fun onBindViewHolder(
        items: List<UserPreferencesListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Both casts depend on isForViewType having matched this position; any other holder or
        // item type throws ClassCastException.
        val preferenceTitleHolder = holder as PreferenceTitleHolder
        val preferenceTitleItem = items[position] as UserPreferencesListTitleItem
        preferenceTitleHolder.bindTitle(preferenceTitleItem.title)
    }

    /**
     * The new holder keeps only its looked-up TextView; all of its content comes from bindTitle.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return PreferenceTitleHolder(
            inflater.inflate(
                R.layout.cell_settings_preferences_title_item,
                parent,
                false
            )
        )
    }

    private class PreferenceTitleHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val titleView: TextView = bindView(ViewIds.settings_preferences_title_item_text)

        /**
         * The text is overwritten on every bind, so a recycled holder never shows an earlier
         * title.
         */
        fun bindTitle(title: String) {
            titleView.text = title
        }
    }
}
