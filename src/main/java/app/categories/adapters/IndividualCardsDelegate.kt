/*
 * Renders a ContentSectionCards section with INDIVIDUAL layout as a vertical list nested inside
 * the outer list. Each ViewHolder owns its own SectionedItemAdapter, whose default delegate is a
 * CategoryCardDelegate, and bindViewHolder passes the section's items into it. The outer
 * delegate's click listener goes to the builder and reaches each card through the factory.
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
import app.ui.binding.CategoryTopSectionBinding
import app.ui.style.ContentSectionLayout
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionCards
import kotlin.collections.emptyList

class IndividualCardsDelegate(
        context: Context,
        inflater: LayoutInflater,
        onClickListener: View.OnClickListener) : AdapterDelegate<ContentSection>(context, inflater, onClickListener, emptyList()) {

    /**
     * Only this section type with this layout matches. bindViewHolder casts without checking, so a
     * mismatch here would show up as a ClassCastException.
     */
    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean =
            items[position].let { it is ContentSectionCards && it.layout == ContentSectionLayout.INDIVIDUAL }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = CategoryTopSectionBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun bindViewHolder(items: List<ContentSection>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder = holder as ViewHolder
        val item = items[position] as ContentSectionCards
        viewHolder.bindItems(item)
    }

    private fun createInnerAdapter(context: Context, inflater: LayoutInflater, listener: View.OnClickListener): AdapterDelegate<ContentSectionItem> =
            CategoryCardDelegate(context, inflater, listener)

    inner class ViewHolder(private val binding: CategoryTopSectionBinding) : RecyclerView.ViewHolder(binding.root) {

        // Built once per holder and reused on every rebind. The factory assumes the builder passes
        // a non-null listener.
        private val adapter: SectionedItemAdapter<ContentSectionItem> =
                SectionedItemAdapter.SectionedAdapterBuilder.createDefault<ContentSectionItem>(context, clickListener)
                        .setDefaultFactoryDelegate { context, inflater, listener -> createInnerAdapter(context, inflater, listener!!) }
                        .build()

        // The layout manager is set once here, so rebinding a recycled holder keeps the same one.
        init {
            binding.list.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)
        }

        // Replaces the inner items with the new section's cards, then reattaches the adapter to
        // the list.
        fun bindItems(item: ContentSectionCards) {
            adapter.setItems(item.items)
            binding.list.adapter = adapter
        }
    }

}
