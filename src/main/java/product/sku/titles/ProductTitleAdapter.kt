/*
 * Renders ProductCardTitle rows for a list of ProductListItem entries. isForViewType claims those
 * positions, onCreateViewHolder inflates the title binding, and onBindViewHolder fills it. The
 * bind sets a themed background, the trimmed title and the info icon. Tapping the icon shows a
 * tooltip below it, and the tooltip text is read from the icon's tag when tapped, so it always
 * matches the row that was last bound.
 */
package product.sku.titles

import app.adapter.AdapterDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.SkuSectionLargeTitleBinding
import gr.vallarel.ui.sku.prices.presentation.ProductCardTitle
import gr.vallarel.ui.sku.prices.presentation.ProductListItem
import gr.vallarel.utils.ViewUtils
import it.sephiroth.android.library.tooltip.Tooltip
import vallarel.sdk.domain.entities.common.NonBlankString

class ProductTitleAdapter(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : AdapterDelegate<ProductListItem>(context, inflater, onClickListener, emptyList()) {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return TitleViewHolder(SkuSectionLargeTitleBinding.inflate(inflater, parent, false))
    }

    override fun isForViewType(items: MutableList<ProductListItem?>, position: Int): Boolean {
        // An out-of-range position or a null entry returns false, since null is never a
        // ProductCardTitle.
        return position >= 0 && position < items.size && items[position] is ProductCardTitle
    }

    override fun onBindViewHolder(
        items: MutableList<ProductListItem?>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: MutableList<Any?>
    ) {
        // These casts only hold because the list dispatched this position to this delegate after
        // isForViewType matched it.
        val title = items[position] as ProductCardTitle
        val titleViewHolder = holder as TitleViewHolder
        // The background colour is resolved from the theme attribute on each bind, using the
        // adapter's context.
        titleViewHolder.itemView.setBackgroundColor(
            ViewUtils.resolveColorAttr(context, R.attr.backgroundNeutral0)
        )
        titleViewHolder.bindTitle(title.title)
        titleViewHolder.bindSkuIcon(title.info)
    }

    private inner class TitleViewHolder(private val binding: SkuSectionLargeTitleBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        init {
            // The listener is set once per holder, and the tag it reads changes on every bind, so
            // recycled holders show the right text.
            binding.skuSectionIcon.setOnClickListener { view -> showTooltip(view) }
        }

        // The icon's tag carries the tooltip text; the icon is hidden when there is none.
        fun bindSkuIcon(info: NonBlankString?) {
            binding.skuSectionIcon.visibility = if (info == null) View.GONE else View.VISIBLE
            binding.skuSectionIcon.tag = info
        }

        private fun showTooltip(anchor: View) {
            // The cast needs a non-null tag, and that is only so when bindSkuIcon made the icon
            // visible. A GONE icon gets no taps.
            val info = anchor.tag as NonBlankString
            ViewUtils.showTooltipForView(
                context,
                anchor,
                Tooltip.Gravity.BOTTOM, info.value,
                R.style.SkzWidget_TooltipLayout_Inverse
            )
        }

        fun bindTitle(title: NonBlankString) {
            // The title is trimmed, so leading or trailing whitespace in the text is not shown.
            binding.skuSectionTitle.text = title.value.trim()
        }
    }
}
