/*
 * Renders a logo slider section: a title above a horizontally scrolling list of logos. Each view
 * holder owns a nested SectionedItemAdapter whose default delegate is CategoryLogoAdapter, so that
 * delegate displays the section's items. The layout manager and spacing are set once, when the
 * holder is built. Each bind then sets the title and pushes the section's items into the holder's
 * nested adapter before attaching it to the list.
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
import app.ui.binding.CellCategoryLogoSectionBinding
import app.ui.decoration.EdgeMarginDecoration
import com.niobiumlabs.android.apps.vallarel.R
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionLogoSlider
import garnebex.setProgressiveText

class LogoSliderAdapter(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : AdapterDelegate<ContentSection>(context, inflater, onClickListener, emptyList()) {

    /**
     * One decoration instance, sized from default_margin_2, is created for each outer adapter and
     * added to every holder's inner list.
     */
    private val spacingDecoration: EdgeMarginDecoration = EdgeMarginDecoration(
        context.resources.getDimensionPixelSize(R.dimen.default_margin_2),
        EdgeMarginDecoration.MarginPosition.LastPosition(true)
    )

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = CellCategoryLogoSectionBinding.inflate(inflater, parent, false).let(::LogoSliderViewHolder)

    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean = items[position] is ContentSectionLogoSlider

    override fun onBindViewHolder(items: List<ContentSection>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val vh = holder as LogoSliderViewHolder
        val logoSlider = items[position] as ContentSectionLogoSlider

        vh.bindTitle(logoSlider)
        vh.bindLogos(logoSlider)
    }

    inner class LogoSliderViewHolder(
        private val binding: CellCategoryLogoSectionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Built once per holder. As an inner class, the holder reaches the outer adapter's context
         * and clickListener, so logo clicks go to the listener this adapter was given.
         */
        private val adapter: SectionedItemAdapter<ContentSectionItem> =
            SectionedItemAdapter.SectionedAdapterBuilder
                .createDefault<ContentSectionItem>(context, clickListener)
                .setDefaultFactoryDelegate(::createSectionAdapter)
                .build()

        /**
         * Setup runs once per holder rather than in bind, so rebinding a recycled holder does not
         * add the decoration a second time.
         */
        init {
            setupRecyclerView()
        }

        private fun createSectionAdapter(context: Context, inflater: LayoutInflater, listener: View.OnClickListener): AdapterDelegate<ContentSectionItem> {
            return CategoryLogoAdapter(context, inflater, listener)
        }

        private fun setupRecyclerView() = with(binding.itemsList) {
            layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(spacingDecoration)
        }

        fun bindLogos(item: ContentSectionLogoSlider) {
            adapter.setItems(item.items)
            binding.itemsList.adapter = adapter
        }

        fun bindTitle(item: ContentSectionLogoSlider) {
            binding.titleView.setProgressiveText(item.title, CategoryLogoSingletons.logoTitleLambda)
        }
    }
}
