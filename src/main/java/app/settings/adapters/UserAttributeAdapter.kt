/*
 * Shows the UserAttribute entries of a UserSetting list as read-only rows with a title and a
 * value. No click listener is passed to AdapterDelegate and none is set on the holder, so these
 * rows react to no taps. Binding only writes the two texts.
 */
package app.settings.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.binding.UserSettingAttributeBinding
import gr.vallarel.ui.settings.model.UserAttribute
import gr.vallarel.ui.settings.model.UserSetting

internal class UserAttributeAdapter(
    context: Context,
    inflater: LayoutInflater
) : AdapterDelegate<UserSetting>(context, inflater, null, null) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = UserSettingAttributeBinding.inflate(this.inflater, parent, false)
        return AttributeViewHolder(binding)
    }

    override fun isForViewType(items: MutableList<UserSetting>, position: Int): Boolean {
        // The bounds check makes positions outside the list return false rather than throw.
        return position >= 0 && position < items.size && items[position] is UserAttribute
    }

    override fun onBindViewHolder(
        items: MutableList<UserSetting>,
        position: Int,
        viewholder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val item = items[position] as UserAttribute
        val holder = viewholder as AttributeViewHolder

        holder.binding.userSettingAttributeTitle.text = item.title
        holder.binding.userSettingAttributeValue.text = item.value
    }

    /**
     * The holder only keeps the binding, so onBindViewHolder can reach the two text views.
     */
    class AttributeViewHolder(val binding: UserSettingAttributeBinding) :
        RecyclerView.ViewHolder(binding.root)
}
