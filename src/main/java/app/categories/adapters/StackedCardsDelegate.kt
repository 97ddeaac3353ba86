/*
 * Renders a ContentSectionCards section with STACKED layout as a title above a vertical list of
 * cards. bindViewHolder first sets the title through the shared CategoryCardsSingletons lambda. It
 * then pushes the section's items into the holder's own SectionedItemAdapter, whose default
 * delegate is a CategoryCardAdapter built with the outer click listener.
 */
package app.categories.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.adapter.SectionedItemAdapter
import app.ui.binding.CategoryMediaBinding
import app.ui.style.ContentSectionLayout
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionCards
import garnebex.setProgressiveText
import kotlin.collections.emptyList

class StackedCardsDelegate(context: Context, inflater: LayoutInflater, onClickListener: View.OnClickListener) :
    AdapterDelegate<ContentSection>(context, inflater, onClickListener, emptyList()) {

    /**
     * This check complements IndividualCardsDelegate: sections of the same type are split by
     * layout, so each ContentSectionCards goes to at most one of the two.
     */
    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean =
        items[position].let { it is ContentSectionCards && it.layout == ContentSectionLayout.STACKED }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = CategoryMediaBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Payloads are ignored, so every bind redraws the title and replaces the inner items.
     */
    override fun bindViewHolder(items: List<ContentSection>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder = holder as ViewHolder
        val item = items[position] as ContentSectionCards
        viewHolder.bindTitle(item)
        viewHolder.bindItems(item)
    }

    private fun createInnerAdapter(context: Context, inflater: LayoutInflater, listener: View.OnClickListener): AdapterDelegate<ContentSectionItem> =
        CategoryCardAdapter(context, inflater, listener)

    inner class ViewHolder(private val binding: CategoryMediaBinding) : RecyclerView.ViewHolder(binding.root) {

        // One adapter per holder, reused for every section this holder is bound to.
        private val adapter: SectionedItemAdapter<ContentSectionItem> =
            SectionedItemAdapter.SectionedAdapterBuilder.createDefault<ContentSectionItem>(context, clickListener)
                .setDefaultFactoryDelegate { context, inflater, listener -> createInnerAdapter(context, inflater, listener!!) }
                .build()

        init {
            // Uses the delegate's context rather than the view's. It is set once, so rebinding
            // keeps the same layout manager.
            binding.categoryItemsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        fun bindItems(item: ContentSectionCards) {
            adapter.setItems(item.items)
            binding.categoryItemsList.adapter = adapter
        }

        fun bindTitle(item: ContentSectionCards) {
            // Passing the shared lambda avoids building a new composable lambda on each bind.
            binding.categoryTitle.setProgressiveText(item.title, CategoryCardsSingletons.cardsTitleLambda)
        }

    }

}
