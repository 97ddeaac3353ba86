/*
 * Binds SectionLinkItem rows into an inflated title-link cell. onBindViewHolder builds the text
 * and puts the item in the TextView's tag. It then attaches the base class clickListener, so the
 * listener gets a view that carries the tapped item. For SectionLinkWithCountItem the text is a
 * formatted resource string, and its tail from the first '(' gets a secondary body text
 * appearance.
 */
package app.sku.adapter

import android.content.Context
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.SpannableBuilder
import app.view.ktx.findView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionLinkItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionLinkWithCountItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import gr.vallarel.utils.spans.FontAwareTextAppearanceSpan

/**
 * Adapter delegate for showing a SectionLinkItem.
 * It also computes and draws the string of the SectionLinkItem, if it is of type SectionLinkWithCountItem.
 */
class SectionLinkAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : AdapterDelegate<SkuListItem>(context, inflater, onClickListener, emptyList()) {

    /**
     * Takes title and count from the formatted string. If that string were "Reviews (12)", the
     * span would run from index 8 to the end and cover "(12)". Plain links return the title with
     * no spans.
     */
    private fun buildLinkText(item: SectionLinkItem): CharSequence {
        return if (item is SectionLinkWithCountItem) {
            val formattedText = getFormattedString(R.string.sku_section_title_with_count, item.title, item.count)
            SpannableBuilder.buildSpannable({ builder ->
                builder.setStrings(formattedText)
                    .addSpanRange(
                        FontAwareTextAppearanceSpan(context, R.style.SkzTextAppearance_Body_Secondary),
                        formattedText.indexOf('('),
                        formattedText.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    ).applySpans()
            })
        } else {
            item.title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.cell_sku_section__title_link, parent, false)
        return SectionLinkViewHolder(view)
    }

    override fun isForViewType(items: List<SkuListItem>, position: Int): Boolean {
        // Checks the range first, so an out-of-range position yields false rather than throwing.
        return position in items.indices && items[position] is SectionLinkItem
    }

    override fun onBindViewHolder(
        items: List<SkuListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: List<Any>
    ) {
        val item = items[position] as SectionLinkItem
        val viewHolder = holder as SectionLinkViewHolder

        viewHolder.titleView.text = buildLinkText(item)
        // Holders are recycled, so both tag and listener are reset on every bind to stay matched
        // to the item now shown.
        viewHolder.titleView.tag = item
        viewHolder.titleView.setOnClickListener(clickListener)
    }

    inner class SectionLinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = findView(R.id.sku_section_title) as TextView
    }
}
