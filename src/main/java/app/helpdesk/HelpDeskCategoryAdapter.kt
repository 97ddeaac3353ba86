/*
 * Shows HelpDeskCategory items as RecyclerView cells built from the same cell layout as the
 * base-type adapter. onCreateViewHolder inflates a cell and wires the shared click listener to its
 * root. onBindViewHolder casts the holder and fills in icon and title. The root's tag carries the
 * bound category for the listener.
 */
package app.helpdesk

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.view.ktx.findView
import app.view.ktx.loadImage
import com.niobiumlabs.android.apps.vallarel.R
import vallarel.sdk.domain.entities.helpdesk.HelpDeskCategory

class HelpDeskCategoryAdapter(
    context: Context,
    inflater: LayoutInflater,
    clickListener: View.OnClickListener
) : AdapterDelegate<HelpDeskCategory>(context, inflater, clickListener, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.cell_help_desk_category, parent, false)
        return CategoryViewHolder(view, clickListener)
    }

    /**
     * The cast holds because onCreateViewHolder here only returns CategoryViewHolder; payloads are
     * not used.
     */
    override fun onBindViewHolder(
        items: List<HelpDeskCategory>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payload: List<Any>,
    ) {
        (viewHolder as CategoryViewHolder).bind(items[position])
    }

    private class CategoryViewHolder(
        itemView: View,
        clickListener: View.OnClickListener,
    ) : RecyclerView.ViewHolder(itemView) {
        private val root: ViewGroup = findView(R.id.cell_help_desk_root)
        private val iconView: ImageView = findView(R.id.cell_help_desk_category_icon)
        private val titleView: TextView = findView(R.id.cell_help_desk_category_title)

        init {
            root.setOnClickListener(clickListener)
        }

        fun bind(category: HelpDeskCategory) {
            // Rewritten on every bind, because a recycled holder may still carry an earlier item's
            // tag.
            root.tag = category
            // Unlike the base-type adapter, the icon's visibility is never changed here, so it
            // keeps whatever the layout gave it.
            iconView.loadImage(category.image)
            titleView.text = category.title
        }
    }
}
