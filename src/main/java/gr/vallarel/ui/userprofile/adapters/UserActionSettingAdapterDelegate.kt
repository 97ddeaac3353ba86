/*
 * Renders the UserActionSetting entries of a mixed UserSetting list as tappable title rows.
 * isForViewType claims a position only when it is in range and holds a UserActionSetting.
 * onCreateViewHolder inflates the action cell, and its holder wires the shared click listener to
 * the whole row. onBindViewHolder stores the item in the row's tag and shows its title, so the
 * listener can tell from the clicked view which setting was tapped.
 */
package gr.vallarel.ui.userprofile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.common.adapters.BaseAdapterDelegate
import gr.vallarel.ui.userprofile.adapters.model.UserActionSetting
import gr.vallarel.ui.userprofile.adapters.model.UserSetting

internal class UserActionSettingAdapterDelegate(context: Context,
                                                inflater: LayoutInflater,
                                                onClickListener: View.OnClickListener
) : BaseAdapterDelegate<UserSetting>(context, inflater, onClickListener, null) {

    override fun isForViewType(items: MutableList<UserSetting>, position: Int): Boolean {
        // The bounds check makes out-of-range positions return false instead of throwing; in a
        // 3-item list, position 3 gives false.
        return position >= 0 && position < items.size && items[position] is UserActionSetting
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return UserActionSettingViewHolder(
            mInflater.inflate(R.layout.cell_user_setting_action, parent, false),
            mOnClickListener
        )
    }

    override fun onBindViewHolder(items: MutableList<UserSetting>, position: Int, viewholder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // Both casts depend on isForViewType having picked this delegate for the position and on
        // onCreateViewHolder having made the holder.
        val item = items[position] as UserActionSetting
        val holder = viewholder as UserActionSettingViewHolder
        // The tag is replaced on every bind, so a recycled row reports its current item and not
        // the one it showed before.
        holder.itemView.tag = item
        holder.titleView.text = item.title
    }

    internal class UserActionSettingViewHolder(itemView: View, listener: View.OnClickListener) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.user_setting_action_title)
        lateinit var titleView: TextView

        init {
            ButterKnife.bind(this, itemView)
            // The listener is attached once when the holder is created, not on each bind.
            itemView.setOnClickListener(listener)
        }
    }
}
