/*
 * Renders the UserAttribute entries of a UserSetting list as rows that show a title and a value.
 * isForViewType accepts only in-range positions that hold a UserAttribute. onCreateViewHolder
 * inflates the attribute cell, whose holder binds the two text views once. onBindViewHolder copies
 * the title and value into those views.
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
import gr.vallarel.ui.userprofile.adapters.model.UserAttribute
import gr.vallarel.ui.userprofile.adapters.model.UserSetting

internal class UserAttributeAdapterDelegate(context: Context, inflater: LayoutInflater
) : BaseAdapterDelegate<UserSetting>(context, inflater, null, null) {

    override fun isForViewType(items: MutableList<UserSetting>, position: Int): Boolean {
        // A position outside the list returns false, so only valid indexes reach the cast in
        // onBindViewHolder.
        return position >= 0 && position < items.size && items[position] is UserAttribute
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return UserAttributeViewHolder(
            mInflater.inflate(R.layout.cell_user_setting_attribute, parent, false)
        )
    }

    override fun onBindViewHolder(items: MutableList<UserSetting>, position: Int, viewholder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The casts hold only if this delegate was chosen for the position by isForViewType.
        val item = items[position] as UserAttribute
        val holder = viewholder as UserAttributeViewHolder
        holder.titleView.text = item.title
        // Both texts are overwritten on every bind, so a recycled row keeps no stale value.
        holder.valueView.text = item.value
    }

    internal class UserAttributeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.user_setting_attribute_title)
        lateinit var titleView: TextView

        @BindView(R.id.user_setting_attribute_value)
        lateinit var valueView: TextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
