/*
 * Shows base-type help-desk categories as RecyclerView cells built from the
 * cell_help_desk_category layout. onCreateViewHolder inflates a cell and attaches the shared click
 * listener to its root once. onBindViewHolder casts the holder back and binds the item at the
 * position. Binding stores the category as the root's tag, so one listener can serve every cell
 * and still tell which item a view shows.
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
import vallarel.sdk.domain.entities.helpdesk.BaseHelpDeskCategory
import vallarel.sdk.domain.entities.helpdesk.HelpDeskCategory

class BaseHelpDeskCategoryAdapter(
    context: Context,
    inflater: LayoutInflater,
    clickListener: View.OnClickListener
) : AdapterDelegate<BaseHelpDeskCategory>(context, inflater, clickListener, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.cell_help_desk_category, parent, false)
        return BaseCategoryViewHolder(view, clickListener)
    }

    /**
     * The cast holds because this delegate's onCreateViewHolder only creates
     * BaseCategoryViewHolder; payloads are ignored and the whole cell is rebound.
     */
    override fun onBindViewHolder(
        items: List<BaseHelpDeskCategory>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payload: List<Any>,
    ) {
        (viewHolder as BaseCategoryViewHolder).bind(items[position])
    }

    private class BaseCategoryViewHolder(
        itemView: View,
        clickListener: View.OnClickListener,
    ) : RecyclerView.ViewHolder(itemView) {
        private val root: ViewGroup = findView(R.id.cell_help_desk_root)
        private val iconView: ImageView = findView(R.id.cell_help_desk_category_icon)
        private val titleView: TextView = findView(R.id.cell_help_desk_category_title)

        /**
         * The listener is set once per holder, not on every bind.
         */
        init {
            root.setOnClickListener(clickListener)
        }

        fun bind(category: BaseHelpDeskCategory) {
            // Holders are recycled, so the tag is reset on every bind to keep it matching the
            // category shown now.
            root.tag = category
            // Only the HelpDeskCategory subtype has an image; other subtypes, or a null image,
            // hide the icon with GONE so it takes no layout space.
            if (category is HelpDeskCategory && category.image != null) {
                iconView.visibility = View.VISIBLE
                iconView.loadImage(category.image)
            } else {
                iconView.visibility = View.GONE
            }
            titleView.text = category.title
        }
    }
}
