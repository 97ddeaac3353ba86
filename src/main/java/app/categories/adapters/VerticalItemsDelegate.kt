/*
 * Renders a ContentSectionVerticalItems section as a header above a three-column grid of items,
 * with an optional show-more control. bindViewHolder calls bindHeader before bindItems, and both
 * leave the section collapsed, showing visibleItems. A click on show-more swaps the holder's
 * adapter between visibleItems and the full items list. The expanded state is kept in the
 * control's selected flag.
 */
package app.categories.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.adapter.SectionedItemAdapter
import app.categories.items.CategoryItemAdapter
import app.ui.binding.CategorySectionBinding
import app.ui.decoration.SpacingDecoration
import app.ui.style.ContentSectionLayout
import com.niobiumlabs.android.apps.vallarel.R
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionVerticalItems
import theme.VallarelThemeTokens
import garnebex.UiGarneBex
import garnebex.setProgressiveText
import androidx.compose.ui.text.style.TextAlign
import kotlin.collections.emptyList

/**
 * The grid layout manager and the spacing decoration both use this column count, so the two stay
 * in step.
 */
private const val SPAN_COUNT = 3

class VerticalItemsDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : AdapterDelegate<ContentSection>(context, inflater, onClickListener, emptyList()) {
    /**
     * Matches every ContentSectionVerticalItems whatever its layout. The layout only changes the
     * title style in bindHeader.
     */
    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean =
        items[position] is ContentSectionVerticalItems

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = CategorySectionBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun bindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as ViewHolder
        val item = items[position] as ContentSectionVerticalItems
        viewHolder.bindHeader(item)
        viewHolder.bindItems(item)
    }

    private fun createInnerAdapter(
        context: Context,
        inflater: LayoutInflater,
        listener: View.OnClickListener
    ): AdapterDelegate<ContentSectionItem> =
        CategoryItemAdapter(context, inflater, listener)

    inner class ViewHolder(private val binding: CategorySectionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Each holder owns this adapter, and its default delegate is a CategoryItemAdapter that
        // receives the outer click listener. The show-more toggle swaps this adapter's items in
        // place.
        private val adapter: SectionedItemAdapter<ContentSectionItem> =
            SectionedItemAdapter.SectionedAdapterBuilder.createDefault<ContentSectionItem>(context, clickListener)
                .setDefaultFactoryDelegate { context, inflater, listener ->
                    createInnerAdapter(
                        context,
                        inflater,
                        listener!!
                    )
                }
                .build()

        // The decoration is added only here. Adding it in a bind method would stack one more
        // decoration each time a recycled holder is rebound. Its horizontal gap comes from
        // default_margin_4 and its vertical gap from the item spacing dimension.
        init {
            val spacingPx = context!!.resources.getDimensionPixelSize(R.dimen.default_margin_4)
            val verticalSpacing =
                context!!.resources.getDimensionPixelSize(R.dimen.pill_bottom_sheet_category_item_spacing)
            binding.categorySectionItems.apply {
                layoutManager = GridLayoutManager(context, SPAN_COUNT, RecyclerView.VERTICAL, false)
                addItemDecoration(
                    SpacingDecoration(
                        SPAN_COUNT,
                        SpacingDecoration.Spacing.create(spacingPx, verticalSpacing),
                        includeEdge = true
                    )
                )
            }
        }

        // Always starts from visibleItems, which matches the collapsed state bindHeader sets on
        // the show-more control.
        fun bindItems(item: ContentSectionVerticalItems) {
            adapter.setItems(item.visibleItems)
            binding.categorySectionItems.adapter = adapter
        }

        // The lint suppression covers the notifyDataSetChanged calls in the toggle below, which
        // swap the whole list at once.
        @SuppressLint("NotifyDataSetChanged")
        fun bindHeader(item: ContentSectionVerticalItems) {
            // CENTERED_BOLD_TITLE gives a centered medium bold title. Any other layout gives a
            // start-aligned small regular one. Both are capped at three lines.
            val isBoldTitle = item.layout == ContentSectionLayout.CENTERED_BOLD_TITLE
            binding.categorySectionTitle.setProgressiveText(item.title) { pt ->
                UiGarneBex(
                    pt,
                    color = VallarelThemeTokens.colors.text.neutral.primary,
                    style = if (isBoldTitle) VallarelThemeTokens.typography.body.medium.bold else VallarelThemeTokens.typography.body.small.regular,
                    textAlign = if (isBoldTitle) TextAlign.Center else TextAlign.Start,
                    maxLines = 3
                )
            }
            // Without settings the control is hidden, so the grid stays at visibleItems.
            if (item.expandCollapseSettings == null) {
                binding.sectionShowMore.isVisible = false
            } else {
                binding.sectionShowMore.isVisible = true
                val expandCollapseSettings = item.expandCollapseSettings!!
                binding.sectionShowMoreText.text = expandCollapseSettings.collapsedCtaLabel
                // These are reset because holders are recycled. Otherwise a section expanded
                // earlier would leave the control selected and the arrow rotated while the grid
                // shows visibleItems.
                binding.sectionShowMore.isSelected = false
                binding.sectionShowMoreIcon.rotation = 0f
                // Switches between the visible items and the full list, updating label and arrow.
                binding.sectionShowMore.setOnClickListener {
                    // isSelected holds the expanded state, where true means the full list is
                    // shown. For example, the first tap after binding finds false: it loads items,
                    // selects the control and turns the arrow to 180 degrees. A second tap
                    // restores visibleItems and 0 degrees.
                    if (binding.sectionShowMore.isSelected) {
                        adapter.setItems(item.visibleItems)
                        // The whole list has changed, so a full change notification is requested.
                        adapter.notifyDataSetChanged()
                        binding.sectionShowMore.isSelected = false
                        binding.sectionShowMoreIcon.rotation = 0f
                        binding.sectionShowMoreText.text = item.expandCollapseSettings!!.collapsedCtaLabel
                    } else {
                        adapter.setItems(item.items)
                        adapter.notifyDataSetChanged()
                        binding.sectionShowMore.isSelected = true
                        binding.sectionShowMoreText.text = item.expandCollapseSettings!!.expandedCtaLabel
                        binding.sectionShowMoreIcon.rotation = 180f
                    }
                }
            }
        }
    }
}
