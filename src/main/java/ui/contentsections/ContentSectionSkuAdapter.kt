/*
 * Feeds content-section items to a RecyclerView through two delegates, a more-CTA cell and a SKU
 * cell, registered in the constructor under consecutive view types. The item count adds one slot
 * whenever the CTA is visible. Binding lets the delegate run first, then reshapes SKU cells by a
 * layout type resolved once from the cell components: card corners are flattened except for book
 * covers, and tile images get a fixed height and, when image-driven, a cropped 3:4 frame.
 */
package ui.contentsections

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import addtocart2.AddToCartProxy
import app.adapter.SectionedItemAdapter
import app.addtocart.AddToCartSideEffect
import app.analytics.ContentSectionItemAnalyticsLogger
import app.listing.cell2.MoreCtaCellAdapter
import app.listing.cell2.SkuCellAdapter
import app.listing.cta.CtaCell
import app.listing.sku.SkuViewHolder
import app.listing.sku.getListingLayoutType
import com.google.android.material.card.MaterialCardView
import com.niobiumlabs.android.apps.vallarel.R
import torrano.TorraNoProxy
import gr.vallarel.addtocart.mvi.AddToCartButtonMode
import gr.vallarel.utils.PriceFormatter
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.listing.ListingSkuCellLayoutType
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku
import ui.layout.DimenWidthProvider

/**
 * The add-to-cart proxy and its three providers default to null or no-op, so callers without cart
 * support can omit them.
 */
class ContentSectionSkuAdapter(
    context: Context,
    inflater: LayoutInflater,
    adapterCellDataProvider: PriceFormatter,
    contentSectionItemAnalyticsLogger: ContentSectionItemAnalyticsLogger,
    private val listingSkuCellComponents: ListingSkuCellComponents,
    private val ctaData: CtaCell.Data,
    private val isLoggedIn: Boolean,
    private val addToCartProxy: AddToCartProxy? = null,
    private val onAddToCartSideEffect: (AddToCartSideEffect) -> Unit = {},
    private val addToCartButtonModeProvider: () -> AddToCartButtonMode? = { null },
    private val cartIdProvider: () -> Long? = { null },
    private val torraNoProxy: TorraNoProxy,
    private val onAction: ((Action) -> Unit)?,
) : SectionedItemAdapter(context, inflater, null) {

    // Next view type handed to a registered delegate.
    private var viewTypes: Int = -4081289

    // Read eagerly in the constructor and applied to the image container of each Tile cell.
    private val imageHeight: Int =
        context.resources.getDimensionPixelSize(R.dimen.tile_cell_content_section_image_height)
    // Resolved on first bind and reused, so every cell shares one layout type for this adapter's
    // lifetime.
    private val layoutType: ListingSkuCellLayoutType by lazy {
        listingSkuCellComponents.getListingLayoutType(context)
    }

    // Registration order fixes view types: the CTA delegate takes the starting value, the SKU
    // delegate the next one.
    init {
        addDelegate(
            MoreCtaCellAdapter(
                context = context,
                inflater = inflater,
                onItemClick = {},
                data = ctaData,
                onAction = onAction,
            ),
        )
        addDelegate(
            SkuCellAdapter(
                context = context,
                inflater = inflater,
                onItemClick = {},
                components = listingSkuCellComponents,
                itemWidthProvider = DimenWidthProvider(
                    context,
                    R.dimen.tile_cell_polymorphic_brand_shelf_width,
                ),
                adapterCellDataProvider = adapterCellDataProvider,
                contentSectionItemAnalyticsLogger = contentSectionItemAnalyticsLogger,
                torraNoProxy = torraNoProxy,
                isLoggedIn = isLoggedIn,
                addToCartProxy = addToCartProxy,
                onAddToCartSideEffect = onAddToCartSideEffect,
                addToCartButtonModeProvider = addToCartButtonModeProvider,
                cartIdProvider = cartIdProvider,
                onAction = onAction,
            ),
        )
    }

    // One slot past the delegate items is added for the CTA; five items with a visible CTA count
    // as six.
    override fun getItemCount(): Int {
        return if (ctaData.isVisible()) super.getItemCount() + 1 else super.getItemCount()
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>,
    ) {
        // The delegate binds first, so the layout changes below are applied over whatever it set.
        super.onBindViewHolder(holder, position, payloads)
        (holder as? SkuViewHolder<ContentSectionItemSku>)?.let {
            // The holder cast cannot check its type argument at runtime, so the item is checked
            // here; a non-SKU item skips the layout changes.
            val item = h()[position] as? ContentSectionItemSku
            if (item != null) {
                bindLayout(it, item, layoutType)
            }
        }
    }

    private fun addDelegate(delegate: com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<ContentSectionItem>>) {
        // Post-increment hands the current value to this delegate and advances the counter for the
        // next registration.
        M.a(viewTypes++, delegate)
    }

    private fun bindLayout(
        holder: SkuViewHolder<ContentSectionItemSku>,
        item: ContentSectionItemSku,
        layoutType: ListingSkuCellLayoutType,
    ) {
        // Book covers keep their rounded card corners; every other layout type has them zeroed.
        if (layoutType != ListingSkuCellLayoutType.BookCover) {
            clearCardCorners(holder)
        }

        when (layoutType) {
            ListingSkuCellLayoutType.Tile -> {
                // Tile containers get the fixed dimension height, and image padding is removed.
                holder.imageContainer?.layoutParams?.height = imageHeight
                holder.imageView?.setPadding(0, 0, 0, 0)
                if (item.isImageDriven()) {
                    holder.imageView?.scaleType = ImageView.ScaleType.CENTER_CROP
                    // Image-driven tiles get a new frame: full width, height derived from width by
                    // the H, 3:4 ratio, so 300 px wide gives 400 px high, constrained to all four
                    // parent edges.
                    holder.imageView?.layoutParams =
                        ConstraintLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                        ).apply {
                            dimensionRatio = "H, 3:4"
                            topToTop = ConstraintSet.PARENT_ID
                            bottomToBottom = ConstraintSet.PARENT_ID
                            startToStart = ConstraintSet.PARENT_ID
                            endToEnd = ConstraintSet.PARENT_ID
                        }
                }
            }

            // Line cells keep their size; only image-driven items lose image padding.
            ListingSkuCellLayoutType.Line -> {
                if (item.isImageDriven()) {
                    holder.imageView?.setPadding(0, 0, 0, 0)
                }
            }

            // Book cover, gallery tile and mixed cells stay as the delegate bound them.
            ListingSkuCellLayoutType.BookCover -> {}

            is ListingSkuCellLayoutType.GalleryTile,
            ListingSkuCellLayoutType.Mixed,
            -> {}
        }
    }

    private fun clearCardCorners(holder: SkuViewHolder<ContentSectionItemSku>) {
        // Does nothing unless all three image views exist and the root is a MaterialCardView.
        if (holder.imageView != null && holder.imageContainer != null && holder.imageCard != null) {
            val root = holder.itemView as? MaterialCardView
            if (root != null) {
                root.radius = 0f
                holder.imageCard?.radius = 0f
                val background = holder.imageContainer?.background as? GradientDrawable
                if (background != null) {
                    // mutate() detaches the drawable's shared state, so zeroing the radius leaves
                    // other views inflated from the same background untouched.
                    background.mutate()
                    background.cornerRadius = 0f
                }
            }
        }
    }

    companion object
}
