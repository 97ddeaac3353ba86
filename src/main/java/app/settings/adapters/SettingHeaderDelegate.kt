/*
 * Renders header rows in a list of NotificationSettingItem using a generated view binding. It
 * claims positions that hold a SettingHeaderItem and inflates the cell binding. The holder writes
 * the title and subtitle. No click listener is given to the base, so header rows get no click
 * handling from this delegate.
 */
package app.settings.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.binding.NotificationsSettingsCellBinding
import gr.vallarel.ui.settings.presentation.NotificationSettingItem
import gr.vallarel.ui.settings.presentation.SettingHeaderItem

class SettingHeaderDelegate(
    context: Context,
    inflater: LayoutInflater
) : AdapterDelegate<NotificationSettingItem>(context, inflater, null, emptyList()) {

    /**
     * Reads items[position] directly, so the position must lie inside the list.
     */
    override fun isForViewType(items: List<NotificationSettingItem>, position: Int) =
        items[position] is SettingHeaderItem

    override fun onBindViewHolder(
        items: List<NotificationSettingItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The casts depend on isForViewType having matched this position; a mismatch throws
        // ClassCastException.
        val headerViewHolder = holder as SettingHeaderHolder
        val headerItem = items[position] as SettingHeaderItem
        headerViewHolder.bind(headerItem)
    }

    /**
     * The holder keeps the whole binding, so bind reaches its views without further lookups.
     */
    public override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = NotificationsSettingsCellBinding.inflate(inflater, parent, false)
        return SettingHeaderHolder(binding)
    }

    class SettingHeaderHolder(
        private val binding: NotificationsSettingsCellBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(headerItem: SettingHeaderItem) = with(binding) {
            notificationsSettingsDecorationTextview.text = headerItem.title
            notificationsSettingsDescriptionTextview.text = headerItem.subtitle
            // The subtitle is hidden when it is null, empty or only whitespace; for example, " "
            // hides it. Visibility is reset on every bind, so a hidden subtitle does not carry
            // over to a recycled row.
            notificationsSettingsDescriptionTextview.isVisible = !headerItem.subtitle.isNullOrBlank()
        }
    }
}
