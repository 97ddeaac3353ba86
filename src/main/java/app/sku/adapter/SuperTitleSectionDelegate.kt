/*
 * Binds section headers that carry a super title above the main title, for
 * SectionTitleWithSuperTitleItem rows in the SKU list. Binding runs four independent steps. Each
 * step sets visibility for both the present and the absent case, so a recycled holder shows
 * nothing left over from an earlier item. The "more" button and the advertising badge both report
 * clicks to the shared listener. Their tags hold the show-more action or the action of the badge's
 * light variant.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.binding.CellSkuSectionTitleWithSuperTitleBinding
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionTitleWithSuperTitleItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.ShowMore
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import vallarel.sdk.domain.entities.common.ThemedBadge

class SuperTitleSectionDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
) : AdapterDelegate<SkuListItem>(
    context,
    inflater,
    onClickListener,
    listOf()
) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SuperTitleSectionViewHolder(
            CellSkuSectionTitleWithSuperTitleBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }

    /**
     * Out-of-range positions return false, and the cast in onBindViewHolder relies on a true
     * result.
     */
    override fun isForViewType(items: List<SkuListItem>, position: Int): Boolean =
        position >= 0 && position < items.size && items[position] is SectionTitleWithSuperTitleItem

    override fun onBindViewHolder(
        items: List<SkuListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: List<Any>
    ) {
        val item = items[position] as SectionTitleWithSuperTitleItem
        (holder as SuperTitleSectionViewHolder).run {
            bindTitle(item.title)
            bindSuperTitle(item.superTitle)
            bindShowMore(item.showMore)
            bindBadge(item.advertisingBadge)
        }
    }

    private inner class SuperTitleSectionViewHolder(private val binding: CellSkuSectionTitleWithSuperTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is attached once per holder; only the button's tag changes on each
            // bind.
            binding.sectionMoreButton.setOnClickListener(clickListener)
        }

        fun bindTitle(title: String) {
            // Leading and trailing whitespace is trimmed before display.
            binding.sectionTitleText.text = title.trim()
        }

        fun bindSuperTitle(superTitle: String) {
            binding.run {
                // A blank super title hides the view, though its text is still set to the trimmed
                // value.
                sectionSuperTitleText.visibility =
                    if (superTitle.isNotBlank()) VISIBLE else GONE
                sectionSuperTitleText.text = superTitle.trim()
            }
        }

        fun bindShowMore(showMore: ShowMore?) {
            // A null showMore hides the button, so a recycled holder cannot show a stale label or
            // action.
            if (showMore == null) {
                binding.sectionMoreButton.visibility = GONE
                return
            }

            binding.sectionMoreButton.run {
                visibility = View.VISIBLE
                text = showMore.label
                tag = showMore.action
            }
        }

        fun bindBadge(themedBadge: ThemedBadge?) {
            // Visibility follows the badge's presence. The badge's look is set by applyBadge, and
            // its tag and click listener are rebound only when a badge exists.
            binding.advertisingBadge.visibility =
                if (themedBadge != null) VISIBLE else GONE

            themedBadge?.let {
                binding.advertisingBadge.run {
                    applyBadge(themedBadge)
                    tag = themedBadge.light.action
                    setOnClickListener(clickListener)
                }
            }
        }
    }
}
