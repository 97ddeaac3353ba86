/*
 * Renders selectable preference rows in a list of UserPreferencesListItem, each with a label and a
 * checkbox. It claims positions that hold a UserPreferencesListSelectionItem and inflates a
 * single-item cell. It binds the name and the selected state. A single listener from the
 * constructor is attached to every row when its holder is created. Each bind stores the current
 * item in the row's tag, so the listener finds which preference was tapped by reading the clicked
 * view's tag.
 */
package app.settings.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.AnalyticsLogger
import app.view.ktx.bindView
import com.niobiumlabs.android.apps.vallarel.R
import com.niobiumlabs.android.apps.vallarel.R.id as ViewIds
import gr.vallarel.ui.settings.presentation.UserPreferencesListItem
import gr.vallarel.ui.settings.presentation.UserPreferencesListSelectionItem

class PreferenceSelectionDelegate(
    context: Context,
    inflater: LayoutInflater,
    analyticsLogger: AnalyticsLogger,
    onClickListener: View.OnClickListener
) : AdapterDelegate<UserPreferencesListItem>(context, inflater, onClickListener, emptyList()) {
    /**
     * Reads items[position] directly, so the position must lie inside the list.
     */
    override fun isForViewType(items: List<UserPreferencesListItem>, position: Int) =
        items[position] is UserPreferencesListSelectionItem

    override fun onBindViewHolder(
        items: List<UserPreferencesListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Both casts depend on isForViewType having matched this position; a holder or item of
        // another type throws ClassCastException.
        val preferenceSelectionHolder = holder as PreferenceSelectionHolder
        val preferenceListItem = items[position] as UserPreferencesListSelectionItem
        preferenceSelectionHolder.bind(preferenceListItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The `!!` throws NullPointerException if the base holds no listener. This class always
        // hands a non-null one to the base, so instances built through this constructor pass the
        // check.
        val clickListener = this.clickListener!!
        return PreferenceSelectionHolder(
            clickListener,
            inflater.inflate(
                R.layout.cell_settings_preferences_single_item,
                parent,
                false
            )
        )
    }

    private class PreferenceSelectionHolder(
        onClickListener: View.OnClickListener,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val textView: TextView = bindView(ViewIds.settings_preferences_single_item_text)
        private val checkBox: AppCompatCheckBox = bindView(ViewIds.settings_preferences_single_item_radiobutton)

        init {
            // The listener is set once per holder rather than on every bind, because a recycled
            // holder keeps it; the row's identity comes from the tag instead.
            itemView.setOnClickListener(onClickListener)
        }

        fun bind(preference: UserPreferencesListSelectionItem) {
            // The tag is rewritten on every bind, so a recycled row reports the item it now shows
            // and not the one it showed before.
            itemView.tag = preference
            textView.text = preference.name
            checkBox.isChecked = preference.isSelected
        }
    }
}
