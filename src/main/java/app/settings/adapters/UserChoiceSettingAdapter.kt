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

        // The tag is set before isChecked. Changing isChecked here fires the checked-change
        // listener, which must already see this row's item.
        holder.binding.choice.tag = item
        holder.binding.choice.text = item.title
        holder.binding.choice.isChecked = item.isChecked
    }

    class ChoiceViewHolder(val binding: UserSettingChoiceBinding, listener: View.OnClickListener) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener fires on user taps and also on programmatic changes to isChecked,
            // including the ones made during bind.
            binding.choice.setOnCheckedChangeListener { button, isChecked ->
                listener.onClick(button)
            }
        }
    }
}
