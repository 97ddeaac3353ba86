/*
 * Renders a listing promo post section as a horizontally scrolling list nested inside the outer
 * sectioned list. The delegate claims positions holding ContentSectionListingPromoPost and
 * inflates the promo posts layout. On each bind it builds an inner adapter whose default delegate
 * is PromoPostAdapterDelegate, so every promo item is drawn by that delegate and its actions reach
 * the same onAction callback. The outer click listener is handed on to the inner adapter builder.
 */
package app.sections.adapter

import app.adapter.AdapterDelegate
import app.adapter.SectionedItemAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PromoPostsBinding
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.decoration.EdgeMarginDecoration
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionListingPromoPost

internal class ListingAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val onAction: (Action) -> Unit
) : AdapterDelegate<ContentSection>(
    context,
    inflater,
    onClickListener,
    null
) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = PromoPostsBinding.inflate(inflater, parent, false)
        return ListingViewHolder(binding)
    }

    /**
     * Claims a position only when it holds a ContentSectionListingPromoPost; a null entry never
     * matches, so the casts in bindItem hold for every position this delegate claims.
     */
    override fun isForViewType(items: List<ContentSection?>, position: Int): Boolean =
        items[position] is ContentSectionListingPromoPost

    override fun bindItem(
        items: List<ContentSection?>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: List<Any?>
    ) {
        val listingHolder = holder as ListingViewHolder
        listingHolder.bindItems((items[position] as ContentSectionListingPromoPost).items)
    }

    private inner class ListingViewHolder(private val binding: PromoPostsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindItems(listingItems: List<ContentSectionItem>) {
            binding.list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val space = resources.getDimensionPixelSize(R.dimen.default_margin_2)
            // The count check keeps a recycled holder from adding a second margin decoration on
            // each rebind, which would stack the edge spacing; the layout manager, by contrast, is
            // replaced on every bind.
            if (binding.list.itemDecorationCount == 0) {
                binding.list.addItemDecoration(
                    EdgeMarginDecoration(space, EdgeMarginDecoration.MarginPosition.LastPosition(true))
                )
            }

            // A new delegate and inner adapter are created and set on every bind, replacing
            // whatever the recycled holder showed before.
            val delegate = PromoPostAdapterDelegate(context, inflater, onAction)
            val adapter: ListingHeaderAdapter = SectionedItemAdapter.SectionedAdapterBuilder.create(
                context,
                clickListener,
                ::ListingHeaderAdapter
            )
                .setDefaultDelegate(delegate)
                .addItems(listingItems)
                .build()
            binding.list.adapter = adapter
        }
    }

    private class ListingHeaderAdapter(
        context: Context,
        layoutInflater: LayoutInflater,
        onClickListener: View.OnClickListener
    ) : SectionedItemAdapter<ContentSectionItem>(context, layoutInflater, onClickListener)
}
