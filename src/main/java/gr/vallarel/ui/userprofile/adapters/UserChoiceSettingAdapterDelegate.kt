/*
 * Renders UserChoiceSetting entries as checkboxes and turns the user's toggles into calls to the
 * shared click listener. onBindViewHolder tags the checkbox with its item, sets its label and
 * restores its checked state. The holder's checked-change listener passes the checkbox on as the
 * clicked view, and the binding flag set around the restore keeps that programmatic change from
 * being passed on.
 */
package gr.vallarel.ui.userprofile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.common.adapters.BaseAdapterDelegate
import gr.vallarel.ui.userprofile.adapters.model.UserChoiceSetting
import gr.vallarel.ui.userprofile.adapters.model.UserSetting

internal class UserChoiceSettingAdapterDelegate(context: Context,
                                                inflater: LayoutInflater,
                                                onClickListener: View.OnClickListener
) : BaseAdapterDelegate<UserSetting>(context, inflater, onClickListener, null) {

    override fun isForViewType(items: MutableList<UserSetting>, position: Int): Boolean {
        // An out-of-range position returns false rather than throwing.
        return position >= 0 && position < items.size && items[position] is UserChoiceSetting
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return UserChoiceSettingViewHolder(
            mInflater.inflate(R.layout.cell_user_setting_choice, parent, false),
            mOnClickListener
        )
    }

    override fun onBindViewHolder(items: MutableList<UserSetting>, position: Int, viewholder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[position] as UserChoiceSetting
        val holder = viewholder as UserChoiceSettingViewHolder
        // The tag goes on the checkbox and not on the row, because the checkbox is the view given
        // to the listener.
        holder.checkbox.tag = item
        holder.checkbox.text = item.title
        // Setting isChecked here fires the change listener whenever the value differs, so the
        // holder is marked as binding to keep that change from being reported as a click.
        holder.binding = true
        holder.checkbox.isChecked = item.isChecked
        holder.binding = false
    }

    internal class UserChoiceSettingViewHolder(itemView: View, listener: View.OnClickListener) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.user_setting_choice)
        lateinit var checkbox: CheckBox

        /**
         * Stays false except during the checked-state assignment in onBindViewHolder, so any other
         * change, such as a user tap, is forwarded.
         */
        var binding = false

        init {
            ButterKnife.bind(this, itemView)
            // The new checked value is not written back to the item here; the listener receives
            // only the checkbox, whose tag holds the item.
            checkbox.setOnCheckedChangeListener { buttonView, _ -> if (!binding) listener.onClick(buttonView) }
        }
    }
}
