/*
 * Renders a Sections item as a nested vertical RecyclerView of ContentSection rows. Each
 * SectionsViewHolder builds its own SectionedItemAdapter and registers one factory per child
 * delegate. Each factory passes on this delegate's onAction, and the brand shelf factory also
 * passes on the logger, formatter, session flag, proxy, view pool and onEvent. On bind, the holder
 * diffs the sections it shows against the new list by id and by content, then sends only the
 * changes to the nested adapter.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.adapter.SectionedItemAdapter
import app.home.adapters.PromoBarAdapterDelegate
import app.sections.adapter.ContentSectionPolymorphicBrandShelfAdapterDelegate
import app.sections.adapter.DividerDelegate
import app.sections.adapter.TitleDelegate
import app.api.AuthSession
import coreui.tools.BgdColorAttrProvider
import com.niobiumlabs.android.apps.vallarel.R
import torrano.TorraNoProxy
import gr.vallarel.ui.home.HomeAnalyticsLogger
import gr.vallarel.ui.sku.vertical.adapter.presentation.Sections
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import gr.vallarel.utils.PriceFormatter
import app.ui.binding.CellSkuSectionsBinding
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSection
import ui.contentsections.ListingAction

/**
 * Apart from the base-class arguments, the constructor parameters are only read by the factories
 * in SectionsViewHolder, which pass them on to child delegates.
 */
class SectionsAdapterDelegate(context: Context,
                              inflater: LayoutInflater,
                              onClickListener: View.OnClickListener,
                              private val analyticsLogger: HomeAnalyticsLogger,
                              private val adapterCellDataProvider: PriceFormatter,
                              private val session: AuthSession,
                              private val torraNoProxy: TorraNoProxy,
                              private val viewPool: RecyclerView.RecycledViewPool,
                              private val onEvent: (ListingAction) -> Unit,
                              private val onAction: (Action) -> Unit) :
        AdapterDelegate<SkuListItem>(context, inflater, onClickListener, emptyList()) {

    /**
     * Indexes without a bounds check, so position must lie within items.
     */
    override fun isForViewType(items: MutableList<SkuListItem>, position: Int): Boolean =
            items[position] is Sections

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = CellSkuSectionsBinding.inflate(inflater, parent, false)
        return SectionsViewHolder(binding)
    }

    override fun onBindViewHolder(items: MutableList<SkuListItem>,
                                  position: Int,
                                  holder: RecyclerView.ViewHolder,
                                  payload: MutableList<Any>) {
        // This cast holds only when the RecyclerView sends this delegate the holders it created
        // for Sections positions. Any other holder throws ClassCastException.
        val tvh = holder as SectionsViewHolder
        val item = items[position] as Sections
        // Only the section list is passed on; the diff against what the holder already shows
        // happens in updateItems.
        tvh.updateItems(item.sections)
    }

    /**
     * Two sections count as the same row when their ids match, and as unchanged when equals holds.
     * A section that keeps its id but has new fields is therefore reported as changed, not as
     * removed and inserted. If ContentSection does not override equals, the content check falls
     * back to reference identity.
     */
    private class ContentSectionDiffCallback(private val oldList: List<ContentSection>, private val newList: List<ContentSection>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = oldList[oldPosition].id == newList[newPosition].id

        override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = oldList[oldPosition] == newList[newPosition]
    }

    /**
     * Each holder owns one nested adapter. A recycled holder keeps its adapter and its last list,
     * so the next bind diffs against the sections it showed before.
     */
    inner class SectionsViewHolder(binding: CellSkuSectionsBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Though declared lazy, it is first read in init, so the adapter is built while the holder
         * is being constructed.
         */
        private val adapter by lazy { buildAdapter(this@SectionsAdapterDelegate) }

        init {
            binding.list.apply {
                layoutManager = LinearLayoutManager(this@SectionsAdapterDelegate.context)
                // The qualifier is needed because inside apply a bare adapter would name the
                // RecyclerView's own property, which would then be assigned to itself.
                adapter = this@SectionsViewHolder.adapter
            }
        }

        /**
         * The order matters. The old list is read before setItems replaces it, the diff is
         * computed before the swap, and updates are dispatched after it, so the adapter binds the
         * new items when notified. Example: old ids [A, B] and new ids [B, C] give a removal of A
         * at position 0 and an insertion of C at position 1. B gets a change notice only if its
         * contents differ. calculateDiff runs on the calling thread.
         */
        fun updateItems(newItems: List<ContentSection>) {
            val oldItems = adapter.items
            val diff = DiffUtil.calculateDiff(ContentSectionDiffCallback(oldItems, newItems))
            adapter.setItems(newItems)
            diff.dispatchUpdatesTo(adapter)
        }

        private fun buildAdapter(outer: SectionsAdapterDelegate): SectionedItemAdapter<ContentSection> {
            // The builder starts from the outer delegate's context and click listener. It then
            // registers seventeen factory lambdas, each taking a context, an inflater and a
            // nullable click callback and returning the delegate for one kind of section.
            return SectionedItemAdapter.SectionedAdapterBuilder
                    .createDefault<ContentSection>(outer.context, outer.clickListener)
                    .setDefaultFactoryDelegate { context: Context, inflater: LayoutInflater, callback -> createPurchaseDelegate(outer, context, inflater, callback) }
                    .setDefaultFactoryDelegate { context: Context, inflater: LayoutInflater, callback -> createPlaceholderDelegate(context, inflater, callback) }
                    .setDefaultFactoryDelegate { context: Context, inflater: LayoutInflater, callback -> createClickableDelegate(outer, context, inflater, callback) }
                    .setDefaultFactoryDelegate { context: Context, inflater: LayoutInflater, callback -> createDescriptionDelegate(outer, context, inflater, callback) }
                    .setDefaultFactoryDelegate { context: Context, inflater: LayoutInflater, callback -> createOffersDelegate(outer, context, inflater, callback) }
                    .setDefaultFactoryDelegate { context: Context, inflater: LayoutInflater, callback -> createSpecsDelegate(outer, context, inflater, callback) }
                    .setDefaultFactoryDelegate { context: Context, inflater: LayoutInflater, callback -> createVariantsDelegate(outer, context, inflater, callback) }
                    .setDefaultFactoryDelegate { context: Context, inflater: LayoutInflater, callback -> createBannerDelegate(outer, context, inflater, callback) }
                    .setDefaultFactoryDelegate { context: Context, inflater: LayoutInflater, callback -> createReviewsDelegate(outer, context, inflater, callback) }
                    .setDefaultFactoryDelegate { context: Context, inflater: LayoutInflater, callback -> createRatingSectionDelegate(outer, context, inflater, callback) }
                    .setDefaultFactoryDelegate { context: Context, inflater: LayoutInflater, callback -> createStoresDelegate(outer, context, inflater, callback) }
                    .setDefaultFactoryDelegate { context: Context, inflater: LayoutInflater, callback -> createQuestionsDelegate(outer, context, inflater, callback) }
                    .setDefaultFactoryDelegate { context: Context, inflater: LayoutInflater, callback -> createGalleryDelegate(outer, context, inflater, callback) }
                    .setDefaultFactoryDelegate { context: Context, inflater: LayoutInflater, callback -> createSkuDelegate(outer, context, inflater, callback) }
                    .setDefaultFactoryDelegate { context: Context, inflater: LayoutInflater, callback -> createTagsDelegate(outer, context, inflater, callback) }
                    .setDefaultFactoryDelegate { context: Context, inflater: LayoutInflater, callback -> createFooterDelegate(outer, context, inflater, callback) }
                    .setDefaultFactoryDelegate { context: Context, inflater: LayoutInflater, callback -> createAdsDelegate(outer, context, inflater, callback) }
                    .build()
        }

        /**
         * Ignores the callback; DividerDelegate is built from only the context and the inflater.
         */
        private fun createPlaceholderDelegate(context: Context,
                                              inflater: LayoutInflater,
                                              clickListener: View.OnClickListener?): AdapterDelegate<ContentSection> {
            return DividerDelegate(context, inflater)
        }

        private fun createPurchaseDelegate(outer: SectionsAdapterDelegate,
                                           context: Context,
                                           inflater: LayoutInflater,
                                           clickListener: View.OnClickListener?): AdapterDelegate<ContentSection> {
            // The function reference is passed rather than its result, so each call made by
            // TitleDelegate creates a fresh BgdColorAttrProvider.
            return TitleDelegate(context, inflater, outer.onAction, ::createNeutralBackgroundColor)
        }

        /**
         * Wraps the theme attribute backgroundNeutral0; the colour is resolved from the theme, not
         * fixed here.
         */
        private fun createNeutralBackgroundColor(): BgdColorAttrProvider =
                BgdColorAttrProvider(R.attr.backgroundNeutral0)

        private fun createBannerDelegate(outer: SectionsAdapterDelegate,
                                         context: Context,
                                         inflater: LayoutInflater,
                                         clickListener: View.OnClickListener?): AdapterDelegate<ContentSection> {
            // Receives no inflater; the delegate is built from the context and onAction.
            return ContentSectionFullWidthButtonsAdapterDelegate(context, outer.onAction)
        }

        private fun createQuestionsDelegate(outer: SectionsAdapterDelegate,
                                            context: Context,
                                            inflater: LayoutInflater,
                                            clickListener: View.OnClickListener?): AdapterDelegate<ContentSection> {
            return ContentSectionEntryPointsDelegate(context, inflater, outer.onAction)
        }

        private fun createReviewsDelegate(outer: SectionsAdapterDelegate,
                                          context: Context,
                                          inflater: LayoutInflater,
                                          clickListener: View.OnClickListener?): AdapterDelegate<ContentSection> {
            return ContentSectionSkuDescriptionPreviewAdapterDelegate(context, inflater, outer.onAction)
        }

        private fun createStoresDelegate(outer: SectionsAdapterDelegate,
                                         context: Context,
                                         inflater: LayoutInflater,
                                         clickListener: View.OnClickListener?): AdapterDelegate<ContentSection> {
            return ContentSectionTopSpecsAdapterDelegate(context, inflater, outer.onAction)
        }

        private fun createOffersDelegate(outer: SectionsAdapterDelegate,
                                         context: Context,
                                         inflater: LayoutInflater,
                                         clickListener: View.OnClickListener?): AdapterDelegate<ContentSection> {
            return SofosPillsAdapterDelegate(context, inflater, outer.onAction)
        }

        private fun createDescriptionDelegate(outer: SectionsAdapterDelegate,
                                              context: Context,
                                              inflater: LayoutInflater,
                                              clickListener: View.OnClickListener?): AdapterDelegate<ContentSection> {
            return ServicesAdapterDelegate(context, inflater, outer.onAction)
        }

        private fun createSpecsDelegate(outer: SectionsAdapterDelegate,
                                        context: Context,
                                        inflater: LayoutInflater,
                                        clickListener: View.OnClickListener?): AdapterDelegate<ContentSection> {
            return ContentSectionSkuBannerAdapterDelegate(context, inflater, outer.onAction)
        }

        private fun createClickableDelegate(outer: SectionsAdapterDelegate,
                                            context: Context,
                                            inflater: LayoutInflater,
                                            clickListener: View.OnClickListener?): AdapterDelegate<ContentSection> {
            // This is the only factory that uses the callback. The !! makes it throw
            // NullPointerException when the factory runs with a null callback.
            return ContentSectionCategoryUspAdapterDelegate(context, inflater, clickListener!!, outer.onAction)
        }

        private fun createRatingSectionDelegate(outer: SectionsAdapterDelegate,
                                                context: Context,
                                                inflater: LayoutInflater,
                                                clickListener: View.OnClickListener?): AdapterDelegate<ContentSection> {
            // This is the Compose-based delegate that draws ContentSectionReviewPreview sections.
            return RatingSectionAdapterDelegate(context, inflater, outer.onAction)
        }

        private fun createVariantsDelegate(outer: SectionsAdapterDelegate,
                                           context: Context,
                                           inflater: LayoutInflater,
                                           clickListener: View.OnClickListener?): AdapterDelegate<ContentSection> {
            return SectionImageAdapterDelegate(context, inflater, outer.onAction)
        }

        private fun createSkuDelegate(outer: SectionsAdapterDelegate,
                                      context: Context,
                                      inflater: LayoutInflater,
                                      clickListener: View.OnClickListener?): AdapterDelegate<ContentSection> {
            // session.isExpired() is evaluated once, when this factory runs, so the shelf delegate
            // keeps that boolean. An expiry that happens later is not seen by a delegate already
            // built. The shared viewPool and onEvent reach only this delegate.
            return ContentSectionPolymorphicBrandShelfAdapterDelegate(context,
                                                                      inflater,
                                                                      outer.analyticsLogger,
                                                                      outer.adapterCellDataProvider,
                                                                      outer.session.isExpired(),
                                                                      outer.torraNoProxy,
                                                                      outer.viewPool,
                                                                      outer.onAction,
                                                                      outer.onEvent)
        }

        private fun createGalleryDelegate(outer: SectionsAdapterDelegate,
                                          context: Context,
                                          inflater: LayoutInflater,
                                          clickListener: View.OnClickListener?): AdapterDelegate<ContentSection> {
            // Reuses the home screen's promo bar delegate and feeds it only the context, the
            // inflater and onAction.
            return PromoBarAdapterDelegate(context, inflater, outer.onAction)
        }

        private fun createTagsDelegate(outer: SectionsAdapterDelegate,
                                       context: Context,
                                       inflater: LayoutInflater,
                                       clickListener: View.OnClickListener?): AdapterDelegate<ContentSection> {
            // Like most factories here, the callback argument is not used.
            return ContentSectionInfoDelegate(context, inflater, outer.onAction)
        }

        private fun createAdsDelegate(outer: SectionsAdapterDelegate,
                                      context: Context,
                                      inflater: LayoutInflater,
                                      clickListener: View.OnClickListener?): AdapterDelegate<ContentSection> {
            // Unlike most factories here, this one and the one below do not receive the inflater.
            return ContentSectionReviewCardsAdapterDelegate(context, outer.onAction)
        }

        private fun createFooterDelegate(outer: SectionsAdapterDelegate,
                                         context: Context,
                                         inflater: LayoutInflater,
                                         clickListener: View.OnClickListener?): AdapterDelegate<ContentSection> {
            // Both the inflater and the callback are ignored; only the context and the outer
            // onAction reach the delegate.
            return ContentSectionProductFitIndicatorAdapterDelegate(context, outer.onAction)
        }

    }
}
