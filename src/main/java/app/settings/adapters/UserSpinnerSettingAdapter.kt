package app.settings.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.binding.UserSettingSpinnerBinding
import gr.vallarel.ui.settings.model.UserSetting
import gr.vallarel.ui.settings.model.UserSpinnerSetting
import gr.vallarel.utils.SpinnerTouchListener

/**
 * The row of a setting chosen from a list of values (birth year, gender). Only selections the user
 * makes by touch reach [spinnerTouchListener]; each value's view carries the setting's id as a tag
 * key, by which the screen tells the spinners apart.
 */
class UserSpinnerSettingAdapter(
    context: Context,
    inflater: LayoutInflater,
    private val spinnerTouchListener: SpinnerTouchListener
) : AdapterDelegate<UserSetting>(context, inflater, null, null) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SpinnerViewHolder(UserSettingSpinnerBinding.inflate(inflater, parent, false))

    override fun isForViewType(items: MutableList<UserSetting>, position: Int): Boolean {
        return position >= 0 && position < items.size && items[position] is UserSpinnerSetting
    }

    override fun onBindViewHolder(
        items: MutableList<UserSetting>,
        position: Int,
        viewholder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val item = items[position] as UserSpinnerSetting
        val binding = (viewholder as SpinnerViewHolder).binding
        binding.title.text = item.title
        binding.spinner.adapter = SettingValuesAdapter(context, item)
        // A stored value missing from the list (index -1) leaves the first value shown.
        if (item.selectedValue >= 0) {
            binding.spinner.setSelection(item.selectedValue, false)
        }
        binding.spinner.setOnTouchListener(spinnerTouchListener)
        binding.spinner.onItemSelectedListener = spinnerTouchListener
    }

    class SpinnerViewHolder(val binding: UserSettingSpinnerBinding) : RecyclerView.ViewHolder(binding.root)

    private class SettingValuesAdapter(context: Context, private val setting: UserSpinnerSetting) :
        ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, setting.values) {

        init {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
            super.getView(position, convertView, parent).apply { setTag(setting.baseObjectId.toInt(), setting) }
    }
}
