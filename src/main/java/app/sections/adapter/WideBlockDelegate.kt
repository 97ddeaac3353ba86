/*
 * Binds wide-block items of a content section: each is a cell with an image and a title, and it
 * logs analytics and routes clicks. Each bind tags the cell with its action and attaches click and
 * interaction tracking. It then installs a click listener that logs the click and passes the
 * action to onAction. When onAction is null, the listener falls back to the shared click listener
 * and hands it the cell view.
 */
package app.sections.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import analytics.SectionAnalytics as AnalyticsLogger
import app.view.ktx.loadUrl
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.utils.impressionsanalytics.interactionevents.setClickTracking
import gr.vallarel.utils.impressionsanalytics.interactionevents.setInteractionTracking
import app.tracking.ImpressionAction
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.item.WideBlock

class WideBlockDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val analyticsLogger: AnalyticsLogger,
    private val onAction: ((Action) -> Unit)?
) : AdapterDelegate<ContentSectionItem>(
    context,
    inflater,
    onClickListener,
    emptyList()
) {
    /**
     * Claims only WideBlock items, so the casts in onBindViewHolder hold.
     */
    override fun isForViewType(items: List<ContentSectionItem>, position: Int): Boolean =
        items[position] is WideBlock

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        WideBlockViewHolder(
            inflater.inflate(
                R.layout.cell_content_section_item_wide_block,
                parent,
                false
            )
        )

    override fun onBindViewHolder(
        items: List<ContentSectionItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payload: List<Any>
    ) {
        val item = items[position] as WideBlock
        val holder = viewHolder as WideBlockViewHolder

        // Stores the action on the cell view, which is the view handed to clickListener in the
        // fallback path.
        holder.itemView.tag = item.action

        holder.itemView.setClickTracking(item.tracking, ImpressionAction.CLICK)
        holder.itemView.setInteractionTracking(item.tracking)

        // Set again on every bind and capturing the current item, so a recycled cell logs and acts
        // on the item it now shows.
        holder.itemView.setOnClickListener { v: View ->
            analyticsLogger.logItemClick(item)

            onAction?.let { it(item.action) } ?: clickListener.onClick(holder.itemView)
        }

        holder.bindImage(item.image)
        holder.titleView.text = item.title.value
    }

    private class WideBlockViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val image: ImageView = itemView.requireViewById(R.id.content_section_item_wide_block_image)
        private val title: TextView = itemView.requireViewById(R.id.content_section_item_wide_block_title)

        /**
         * A null image shows the default list drawable instead of loading a URL, so a recycled
         * cell does not keep the previous picture in that case.
         */
        fun bindImage(image: UrlImage?) {
            if (image == null) {
                this.image.setImageResource(R.drawable.default_list)
            } else {
                this.image.loadUrl(image.url)
            }
        }

        /**
         * Exposes the title view for reading, while the image stays private behind bindImage.
         */
        val titleView: TextView
            get() = this.title
    }
}
