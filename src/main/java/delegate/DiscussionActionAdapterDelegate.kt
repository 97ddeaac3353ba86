/*
 * Builds one row of the discussions' action list. createViewHolder inflates the row and caches its
 * title and icon views. bindItem fills them from the action at the position and sets the shared
 * click listener, which reads that action from the row's tag.
 */
package delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionAction

/**
 * A row of the discussions' actions sheet: the action's icon and title; the row carries its action
 * under R.integer.sku_action_data, which the sheet's click reads.
 */
class DiscussionActionAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : AdapterDelegate<ListingDiscussionAction>(context, inflater, onClickListener, null) {

    override fun bindItem(
        actions: List<ListingDiscussionAction>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val action = actions[position]
        // This cast holds only for holders made by createViewHolder below.
        val holder = viewHolder as ActionViewHolder
        holder.titleView.setText(action.value)
        // The action's type is used as a drawable resource id.
        holder.iconView.setImageResource(action.type)
        // Set on every bind, so a recycled row carries its current action rather than a stale one.
        holder.itemView.setTag(R.integer.sku_action_data, action)
        holder.itemView.setOnClickListener(clickListener)
    }

    override fun createViewHolder(parent: ViewGroup): ActionViewHolder =
        ActionViewHolder(inflater.inflate(R.layout.cell_listing_discussion_action, parent, false))

    class ActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // The layout must contain both ids, or the !! throws when the holder is created.
        val titleView: TextView = itemView.findViewById<TextView>(R.id.listing_discussion_action_title)!!
        val iconView: ImageView = itemView.findViewById<ImageView>(R.id.listing_discussion_action_icon)!!
    }
}
