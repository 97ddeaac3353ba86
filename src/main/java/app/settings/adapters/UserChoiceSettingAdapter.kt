/*
 * Shows the UserChoiceSetting entries of a UserSetting list as checkable rows. A change of checked
 * state is reported as a click on the shared listener, passing the button, whose tag is the bound
 * setting. Each holder registers its check listener once when it is created. onBindViewHolder then
 * sets the tag, text and checked state, raising isBinding around the state change so that
 * refreshing a recycled row sends no click.
 */
package app.settings.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.binding.UserSettingChoiceBinding
import gr.vallarel.ui.settings.model.UserChoiceSetting
import gr.vallarel.ui.settings.model.UserSetting

class UserChoiceSettingAdapter(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : AdapterDelegate<UserSetting>(context, inflater, onClickListener, null) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = UserSettingChoiceBinding.inflate(inflater, parent, false)
        return ChoiceViewHolder(binding, clickListener)
    }

    override fun isForViewType(items: MutableList<UserSetting>, position: Int): Boolean {
        // Positions outside the list return false, so only in-range UserChoiceSetting entries use
        // this delegate.
        return position >= 0 && position < items.size && items[position] is UserChoiceSetting
    }

    override fun onBindViewHolder(
        items: MutableList<UserSetting>,
        position: Int,
        viewholder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val item = items[position] as UserChoiceSetting
        val holder = viewholder as ChoiceViewHolder

        // The tag is set before isChecked. Changing isChecked here reports no click, since
        // isBinding is set while it changes.
        holder.binding.choice.tag = item
        holder.binding.choice.text = item.title
        holder.isBinding = true
        holder.binding.choice.isChecked = item.isChecked
        holder.isBinding = false
    }

    class ChoiceViewHolder(val binding: UserSettingChoiceBinding, listener: View.OnClickListener) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * A flag on each holder that is true only between the two assignments in onBindViewHolder;
         * nothing else changes it.
         */
        var isBinding = false

        init {
            // The listener fires on user taps and on programmatic changes to isChecked, except
            // the ones made during bind.
            binding.choice.setOnCheckedChangeListener { button, isChecked ->
                if (!isBinding) listener.onClick(button)
            }
        }
    }
}
