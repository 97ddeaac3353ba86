/*
 * Binds every SkuAction except CompareSkuAction into an icon-and-title cell within a
 * delegate-based adapter. bindItem fills the views, stores the action and its position as view
 * tags, and wires a click handler. That handler first calls the overridable onActionClicked hook
 * and then the shared click listener.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import app.adapter.AdapterDelegate
import gr.vallarel.ui.sku.vertical.adapter.presentation.CompareSkuAction
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuAction

open class SkuActionAdapter(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener
) :
    AdapterDelegate<SkuAction>(
        context,
        inflater,
        onClickListener,
        null
    ) {

    override fun isForViewType(items: List<SkuAction>, position: Int): Boolean {
        // The bounds check keeps an out-of-range position from throwing; CompareSkuAction items
        // are not handled here.
        return position >= 0 && position < items.size && items[position] !is CompareSkuAction
    }

    protected open fun onActionClicked(action: SkuAction, itemView: View) {}

    override fun bindItem(
        actions: List<SkuAction>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val action = actions[position]
        val holder = viewHolder as SkuActionViewHolder
        holder.titleView.setText(action.titleRes)
        holder.iconView.setImageResource(action.iconRes)
        holder.indicatorView.isVisible = action.isEnabled
        // The shared listener only receives the cell view, so the tapped action and its position
        // are kept as tags under these keys for it to read back.
        holder.itemView.setTag(R.integer.sku_action_data, action)
        holder.itemView.setTag(R.integer.sku_action_position, position)
        holder.itemView.setOnClickListener { onActionItemClicked(action, holder, it) }
    }

    override fun createViewHolder(parent: ViewGroup): SkuActionViewHolder {
        val view = inflater.inflate(R.layout.cell_sku_action, parent, false)
        return SkuActionViewHolder(view)
    }

    private fun onActionItemClicked(action: SkuAction, holder: SkuActionViewHolder, view: View) {
        // The subclass hook always runs before the shared listener.
        onActionClicked(action, holder.itemView)
        clickListener.onClick(holder.itemView)
    }

    class SkuActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The non-null assertions make a layout without these ids fail when the holder is created,
         * not later during bind.
         */
        val titleView: TextView = itemView.findViewById<TextView>(R.id.sku_action_title)!!
        val iconView: ImageView = itemView.findViewById<ImageView>(R.id.sku_action_icon)!!
        val indicatorView: View = itemView.findViewById<View>(R.id.sku_action_indicator)!!
    }
}
