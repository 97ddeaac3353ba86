/*
 * Draws the UserActionSetting entries of a mixed UserSetting list as tappable rows that show each
 * setting's title. The delegate claims those positions through isForViewType, builds a holder from
 * UserSettingActionBinding, and binds the title and tag. Taps on a row go to the shared click
 * listener, which the holder attaches once when it is created.
 */
package app.settings.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.binding.UserSettingActionBinding
import gr.vallarel.ui.settings.model.UserActionSetting
import gr.vallarel.ui.settings.model.UserSetting

class UserActionSettingAdapter(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : AdapterDelegate<UserSetting>(context, inflater, onClickListener, null) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = UserSettingActionBinding.inflate(this.inflater, parent, false)
        return ActionViewHolder(binding, clickListener)
    }

    override fun isForViewType(items: MutableList<UserSetting>, position: Int): Boolean {
        // Out-of-range positions return false instead of throwing, so only valid UserActionSetting
        // positions are claimed.
        return position >= 0 && position < items.size && items[position] is UserActionSetting
    }

    override fun onBindViewHolder(
        items: MutableList<UserSetting>,
        position: Int,
        viewholder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val item = items[position] as UserActionSetting
        val holder = viewholder as ActionViewHolder

        // The item is kept as the container's tag so that a click handler can find which setting
        // belongs to the view.
        holder.binding.container.tag = item
        holder.binding.actionTitle.text = item.title
    }

    class ActionViewHolder(val binding: UserSettingActionBinding, listener: View.OnClickListener) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener(listener)
        }
    }
}
