/*
 * Renders a listing-suggestions section as a row with a title, an optional link and a horizontal
 * list of suggestion cells, and widens the cells to fill the row when they all fit. The outer
 * delegate creates one view holder per row. Each holder builds its own inner SectionedItemAdapter
 * backed by a SuggestionAdapterDelegate, which receives the constructor's formatter, proxies, shop
 * id and callbacks. A full bind replaces the inner items and recomputes the cell width after
 * layout. UpdateSuggestion payloads instead refresh single inner cells by index without rebinding
 * the row.
 */
package app.sections.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.adapter.SectionedItemAdapter
import app.addtocart.AddToCartSideEffect
import app.fragment.CurrencyFormatter
import app.ui.binding.ListingSuggestionsBinding
import app.ui.decoration.EdgeMarginDecoration
import addtocart2.AddToCartProxy
import com.niobiumlabs.android.apps.vallarel.R
import torrano.TorraNoProxy
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionListingSuggestions
import theme.VallarelThemeTokens
import garnebex.UiGarneBex
import garnebex.setProgressiveText

class ListingSuggestionsDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val currencyFormatter: CurrencyFormatter,
    private val torraNoProxy: TorraNoProxy,
    private val shopId: Long?,
    private val onAction: (Action) -> Unit,
    private val addToCartProxy: AddToCartProxy,
    private val onAddToCartSideEffect: (AddToCartSideEffect) -> Unit,
) : AdapterDelegate<ContentSection>(context, inflater, null, null) {

    /**
     * Claims only sections that are ContentSectionListingSuggestions, so the casts in
     * onBindViewHolder hold.
     */
    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean =
        items[position] is ContentSectionListingSuggestions

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding =
            ListingSuggestionsBinding.inflate(inflater, parent, false)
        return ListingSuggestionsViewHolder(binding)
    }

    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payload: MutableList<Any>
    ) {
        val holder = viewHolder as ListingSuggestionsViewHolder

        // Only UpdateSuggestion payloads count; a payload list holding only other types leads to a
        // full bind, as if it were empty.
        val updates = payload
            .filterIsInstance<UpdateSuggestion>()

        // Partial updates notify just the named inner positions, so the row keeps its items and
        // its computed cell width.
        if (updates.isNotEmpty()) {
            updates.forEach {
                holder.refreshItem(it.index)
            }
        } else {
            val item = items[position] as ContentSectionListingSuggestions
            holder.bind(item)
        }
    }

    private inner class ListingSuggestionsViewHolder(
        private val binding: ListingSuggestionsBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Lazy, so the inner delegate is created once per holder, when the inner adapter below is
         * first built.
         */
        private val suggestionsAdapter by lazy { createSuggestionsAdapter() }
        private val margin by lazy {
            context.resources.getDimensionPixelSize(R.dimen.default_margin_2)
        }
        private val itemWidth by lazy {
            context.resources.getDimensionPixelSize(R.dimen.listing_suggestion_width)
        }

        /**
         * Property initializers run in declaration order, so building this adapter forces
         * suggestionsAdapter; clickListener is the outer AdapterDelegate's own.
         */
        private val adapter: SectionedItemAdapter<ContentSectionItem> =
            SectionedItemAdapter.SectionedAdapterBuilder
                .createWithClass(context, clickListener, ContentSectionItem::class.java)
                .setDefaultDelegate(suggestionsAdapter)
                .build()

        init {
            binding.suggestionsLink.setOnClickListener { view -> onLinkClick(view) }

            binding.suggestionsList.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.suggestionsList.adapter = adapter

            // Spaces the cells with EdgeMarginDecoration; updateItemWidths counts one margin
            // between each pair of neighbouring cells.
            binding.suggestionsList.addItemDecoration(
                EdgeMarginDecoration(
                    margin, EdgeMarginDecoration.MarginPosition.FirstPosition(false)
                )
            )
        }

        private fun onLinkClick(view: View) {
            // bind stores the link's action in its tag; a missing or non-Action tag makes the
            // click a no-op.
            val action = view.tag as? Action ?: return
            onAction(action)
        }

        /**
         * Chooses between keeping each cell at its fixed width and stretching the cells to share
         * the row evenly. Example: row width 1000, no margins, itemWidth 300, margin 20 and 2
         * items give content 620 < 1000, so each cell becomes (1000 - 20) / 2 = 490. With 4 items
         * the content is 1260 >= 1000, so the cells stay 300.
         */
        private fun updateItemWidths() {
            val totalWidth = itemView.width
            val layoutParams = itemView.layoutParams

            // Only MarginLayoutParams carry margins; any other params count as zero.
            val widthOffset = if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.marginStart + layoutParams.marginEnd
            } else {
                0
            }

            val adapter = binding.suggestionsList.adapter ?: return

            val elements = adapter.itemCount
            // An empty list returns here, which also keeps the division below from hitting zero.
            if (elements == 0) return
            val contentWidth = itemWidth * elements + margin * (elements - 1)
            val cellWidth = totalWidth - 2 * widthOffset

            // If the fixed-width content already fills or exceeds the row, the cells keep
            // itemWidth. Otherwise the row width less the gaps is split evenly, and integer
            // division drops the remainder.
            val noScroll = contentWidth >= cellWidth
            val newWidth = if (noScroll) itemWidth else (cellWidth - (elements - 1) * margin) / elements

            // Notifies only when the width changed, passing PayloadUnchanged as a payload instead
            // of requesting a full rebind.
            if (newWidth != suggestionsAdapter.cellWidth) {
                suggestionsAdapter.cellWidth = newWidth
                binding.suggestionsList.adapter?.notifyItemRangeChanged(
                    0,
                    elements,
                    SuggestionAdapterDelegate.PayloadUnchanged
                )
            }
        }

        fun bind(item: ContentSectionListingSuggestions) {
            binding.suggestionsTitle.setProgressiveText(item.title) { text ->
                UiGarneBex.ProgressiveText(
                    text,
                    VallarelThemeTokens.colors.content.text.color,
                    VallarelThemeTokens.typography.text.regular.medium,
                )
            }

            // A null action hides the link; a null label gives empty text.
            binding.suggestionsLink.isVisible = item.action != null
            binding.suggestionsLink.tag = item.action
            binding.suggestionsLink.text = item.label?.value.orEmpty()

            // Replaces every inner item and redraws the whole inner list before the deferred width
            // pass.
            adapter.setItems(item.items)
            adapter.notifyDataSetChanged()

            // Runs after layout so that the item view width is known
            itemView.post {
                updateItemWidths()
            }
        }

        /**
         * The index is an inner-list position taken from UpdateSuggestion; that one cell is
         * redrawn with no payload.
         */
        fun refreshItem(index: Int) {
            binding.suggestionsList.adapter?.notifyItemChanged(index)
        }
    }

    /**
     * An extension on the holder, so each row gets its own SuggestionAdapterDelegate and therefore
     * its own cellWidth.
     */
    private fun ListingSuggestionsViewHolder.createSuggestionsAdapter(): SuggestionAdapterDelegate =
        SuggestionAdapterDelegate(
            context = context,
            inflater = inflater,
            currencyFormatter = currencyFormatter,
            torraNoProxy = torraNoProxy,
            shopId = shopId,
            onAction = onAction,
            addToCartProxy = addToCartProxy,
            onAddToCartSideEffect = onAddToCartSideEffect
        )
}
