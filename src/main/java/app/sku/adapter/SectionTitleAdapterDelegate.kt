/*
 * Renders SectionLargeTitleWithInfo rows through view binding. bind sets a neutral background and
 * a trimmed title. It shows the info icon only when info has non-blank text, and stores that text
 * in the icon's tag. The icon's click listener is attached once per holder, in init. It reads the
 * tag at click time, so the tooltip shows the info of whichever item was bound last, placed below
 * the icon in the inverse style.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.binding.SkuSectionLargeTitleBinding
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionLargeTitleWithInfo
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import gr.vallarel.utils.ViewUtils
import it.sephiroth.android.library.tooltip.Tooltip

class SectionTitleAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : AdapterDelegate<SkuListItem>(context, inflater, onClickListener, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = SkuSectionLargeTitleBinding.inflate(inflater, parent, false)
        return SectionTitleViewHolder(binding)
    }

    override fun isForViewType(items: List<SkuListItem>, position: Int): Boolean {
        return position in items.indices && items[position] is SectionLargeTitleWithInfo
    }

    override fun onBindViewHolder(
        items: List<SkuListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: List<Any>
    ) {
        val item = items[position] as SectionLargeTitleWithInfo
        val viewHolder = holder as SectionTitleViewHolder

        // Set on every bind, so a recycled view always gets this background.
        holder.itemView.setBackgroundColor(ViewUtils.resolveColorAttr(context, R.attr.backgroundNeutral0))
        viewHolder.bindTitle(item.title)
        viewHolder.bindIcon(item.info)
    }

    private inner class SectionTitleViewHolder(private val binding: SkuSectionLargeTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.skuSectionIcon.setOnClickListener {
                showTooltip(it)
            }
        }

        /**
         * The cast to String relies on bindIcon: the icon is visible, and so clickable, only when
         * info is non-blank.
         */
        private fun showTooltip(view: View) {
            ViewUtils.showTooltipForView(
                context,
                view,
                Tooltip.Gravity.BOTTOM,
                view.tag as String,
                R.style.SkzWidget_TooltipLayout_Inverse
            )
        }

        fun bindIcon(info: String?) {
            // Null, "" and "  " all hide the icon. The tag is still written, so stale text never
            // outlives a rebind.
            binding.skuSectionIcon.visibility = if (info.isNullOrBlank()) View.GONE else View.VISIBLE
            binding.skuSectionIcon.tag = info
        }

        fun bindTitle(title: String) {
            // Leading and trailing whitespace is trimmed, so " Specs " shows as "Specs".
            binding.sectionTitle.text = title.trim()
        }
    }
}
