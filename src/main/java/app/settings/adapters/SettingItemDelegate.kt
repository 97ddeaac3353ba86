/*
 * Renders notification setting rows in a list of NotificationSettingItem. It claims SettingItem
 * positions and inflates the cell binding. Each bind writes the name, description, selected state
 * and enabled state, and stores the item in the root's tag. The holder forwards clicks on the row
 * root to the listener given at construction, which can read the tagged item from the clicked
 * view.
 */
package app.settings.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.binding.UserNotificationSettingsCellBinding
import gr.vallarel.ui.settings.presentation.NotificationSettingItem
import gr.vallarel.ui.settings.presentation.SettingItem

class SettingItemDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : AdapterDelegate<NotificationSettingItem>(context, inflater, onClickListener, null) {

    override fun isForViewType(items: List<NotificationSettingItem>, position: Int) =
        items[position] is SettingItem

    override fun onBindViewHolder(
        items: List<NotificationSettingItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The casts depend on isForViewType having matched this position; a mismatch throws
        // ClassCastException.
        val settingViewHolder = holder as SettingItemHolder
        val settingItem = items[position] as SettingItem

        with(settingViewHolder.binding) {
            root.tag = settingItem
            title.text = settingItem.name
            description.text = settingItem.description
            // The description is hidden when it is null or blank, and this is reset on every bind
            // so recycled rows stay correct.
            description.isVisible = !settingItem.description.isNullOrBlank()
            // Selection is shown through the view's selected state, not a checked state.
            enabledBox.isSelected = settingItem.selected
            // Disabled settings are drawn at half opacity and enabled ones at full. Both cases are
            // assigned, so a recycled row never keeps an earlier alpha.
            enabledBox.alpha = if (settingItem.enabled) 1f else 0.5f

            // setOnClickListener in the holder's init makes the root clickable. This line runs
            // later, on each bind, so it wins, and a disabled row stops responding to taps.
            holder.itemView.isClickable = settingItem.enabled
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = UserNotificationSettingsCellBinding.inflate(inflater, parent, false)
        return SettingItemHolder(binding, clickListener)
    }

    class SettingItemHolder(
        val binding: UserNotificationSettingsCellBinding,
        onClickListener: View.OnClickListener
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The lambda passes the clicked root on to the listener, which lets the listener read
            // the SettingItem stored in its tag.
            binding.root.setOnClickListener {
                onClickListener.onClick(it)
            }
        }
    }
}
