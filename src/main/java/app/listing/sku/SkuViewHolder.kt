/*
 * Fills one product cell of a listing from an item of type T. Nearly every visibility decision and
 * text comes from SkuCellBindingBase, and the answers go into whichever optional views the
 * inflated layout contains. Construction looks up the views, fixes a layout type from the tablet
 * flag and the cell components, wires the shared click listener, and installs a Compose bottom
 * badge driven by a state property. bind either runs every step for a new item or, given
 * SkuActionRequest updates, refreshes only add to cart, favorite and thumbnail variations; both
 * paths then recompute the availability area. Item types are dispatched with when expressions that
 * throw for unsupported types, and the accepted types differ per feature.
 */
package app.listing.sku

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import badges.Badge
import badges.BadgeAttributes.Companion.defaultPrimaryPartAttributes
import badges.ExtendedBadgeLayout
import badges.toBadgeUiItem
import addtocart2.AddToCartProxy
import addtocart2.renderAddToCart
import app.addtocart.AddToCartShowType
import app.addtocart.AddToCartSideEffect
import listingcell.ScreenType
import com.google.android.material.card.MaterialCardView
import com.niobiumlabs.android.apps.vallarel.R
import app.android.extensions.applyDarkOverlay
import app.android.extensions.setTintColor
import torrano.TorraNoComponent
import torrano.TorraNoProxy
import torrano.ThemeMode
import torrano.fromContentSectionItemListingSku
import torrano.fromContentSectionItemSku
import torrano.fromSku
import favorite.sku.state.RenderTorraNo
import gr.vallarel.addtocart.mvi.AddToCartButtonMode
import gr.vallarel.addtocart.mvi.AddToCartMarketplaceProductSource
import gr.vallarel.addtocart.mvi.AddToCartSource
import gr.vallarel.addtocart.mvi.ContentSectionListingSkuSource
import gr.vallarel.addtocart.mvi.ContentSectionSkuSource
import gr.vallarel.addtocart.mvi.SkuSource
import ui.home.composables.ListingVariations
import ui.home.composables.buildVariationUiItems
import ui.home.composables.resolveVariantType
import gr.vallarel.ui.listing.BookCoverView
import gr.vallarel.ui.listing.SkuActionRequest
import gr.vallarel.ui.listing.SkuActionType
import gr.vallarel.utils.isDarkMode
import gr.vallarel.utils.resolveColorAttr
import gr.vallarel.widgets.badge.BadgeView
import gr.vallarel.widgets.indicators.PagerIndicators
import leadingicon.LeadingIconText
import app.bundle.ContextKind
import vallarel.sdk.action.Action
import vallarel.sdk.action.UpdateComparisonList
import vallarel.sdk.data.rest.model.toDomainSku
import vallarel.sdk.domain.entities.cart.ExtendedBadge
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.listing.ListingSkuCellLayoutType
import vallarel.sdk.domain.entities.marketplace.MarketplaceProduct
import vallarel.sdk.domain.entities.section.item.ContentSectionItemListingSku
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku
import vallarel.sdk.domain.entities.sku.Sku
import theme.AppTheme
import theme.setThemedContent
import garnebex.UiGarneBex
import garnebex.toSpannedString
import app.analytics.setCampaignTracking
import app.view.ktx.applyDarkOverlay as applyDarkModeFilter
import views.optionalView
import vallarel.sdk.data.rest.model.Sku as RestSku

internal class SkuViewHolder<T>(
    view: View,
    listener: View.OnClickListener?,
    longListener: View.OnLongClickListener?,
    cellComponents: ListingSkuCellComponents,
    private val addToCartOrigin: ContextKind? = null,
    private val addToCartProxy: AddToCartProxy? = null,
    private val onAddToCartSideEffect: (AddToCartSideEffect) -> Unit = {},
    private val addToCartButtonMode: AddToCartButtonMode? = null,
    private val addToCartShowType: AddToCartShowType = AddToCartShowType.COMPACT,
    private val torraNoProxy: TorraNoProxy? = null,
    private val cartIdProvider: () -> Long? = { null },
    private val onAction: ((Action) -> Unit)? = null,
) : RecyclerView.ViewHolder(view) {
    // Each view is looked up once by id and typed nullable, so one holder class serves layouts
    // that contain only some of these views. The bind steps skip their work or return early when
    // their view is absent.
    private val cardView: ConstraintLayout? = optionalView(R.id.listing_cell_container)
    private val checkBoxView: CheckBox? = optionalView(R.id.listing_cell_check_box)
    private val titleView: TextView? = optionalView(R.id.listing_cell_title)
    private val subtitleView: ComposeView? = optionalView(R.id.listing_cell_subtitle)
    private val descriptionView: ComposeView? = optionalView(R.id.listing_cell_description)
    private val installmentsInfoView: ComposeView? = optionalView(R.id.listing_cell_installments_info)
    private val imageCard: MaterialCardView? = optionalView(R.id.listing_cell_image_card)
    private val imageContainer: ViewGroup? = optionalView(R.id.listing_cell_image_container)
    private val imageView: ImageView? = optionalView(R.id.listing_cell_image)
    private val imagesRecyclerView: RecyclerView? = optionalView(R.id.listing_cell_images)
    private val imageIndicators: PagerIndicators? = optionalView(R.id.listing_cell_image_indicators)
    // Lazy, so the snap helper is created only when something reads it. Both readers sit behind a
    // non-null imagesRecyclerView, so a layout without the image list never creates one.
    private val imagesHelper by lazy { PagerSnapHelper() }
    private val categoryNameView: ComposeView? = optionalView(R.id.listing_cell_category_name)
    private val shippingCaptionView: ComposeView? = optionalView(R.id.shipping_caption)
    private val advertisingBadgeView: BadgeView? = optionalView(R.id.advertising_badge)
    private var tag: Any? = null
    // Kept so that check box changes and image-list clicks reach the same listener that handles
    // taps on the whole cell.
    private val selector: View.OnClickListener? = listener
    private val categoryBadgeView: BadgeView? = optionalView(R.id.listing_cell_badge)
    private val ratingBar: RatingBar? = optionalView(R.id.listing_cell_rating_bar)
    private val ratingCountView: TextView? = optionalView(R.id.listing_cell_rating_count)
    private val priceView: TextView? = optionalView(R.id.listing_cell_price)
    private val priceWithoutVatView: TextView? = optionalView(R.id.listing_cell_price_without_vat)
    // Prefers the compact add-to-cart view and falls back to the regular one. If a layout carried
    // both ids, only the compact one would ever be bound.
    private val addToCartView: ComposeView? =
        optionalView<ComposeView>(R.id.listing_cell_compact_add_to_cart)
            ?: optionalView(R.id.listing_cell_add_to_cart)
    private val lineBasePriceView: TextView? = optionalView(R.id.listing_cell_base_price)
    private val specificationsView: TextView? = optionalView(R.id.listing_cell_specs)
    private val shopsView: TextView? = optionalView(R.id.listing_cell_shops)
    private val variationsContainerView: ComposeView? = optionalView(R.id.listing_cell_variations)
    private val lineVariationsContainerView: ViewGroup? = optionalView(R.id.listing_cell_variations_container)
    private val gridUnitPriceView: TextView? = optionalView(R.id.listing_cell_unit_price)
    private val nonPurchasableView: TextView? = optionalView(R.id.listing_cell_non_purchasable)
    private val favoriteView: ComposeView? = optionalView(R.id.listing_cell_favorite)
    private val gridUnitBasePriceView: TextView? = optionalView(R.id.listing_cell_base_unit_price)
    private val lineVariationsLabelView: TextView? = optionalView(R.id.listing_cell_variations_label)
    private val gridAvailabilityContainer: FrameLayout? = optionalView(R.id.listing_cell_availability_container)
    private val gridPlusIconView: ImageView? = optionalView(R.id.listing_cell_plus_icon)
    private val lineVariationsCountView: TextView? = optionalView(R.id.listing_cell_variations_count)
    private val lineComparisonView: ImageView? = optionalView(R.id.listing_cell_comparison)
    private val lineBadgeView: ComposeView? = optionalView(R.id.listing_cell_bottom_badge)
    private val outletInfoView: ComposeView? = optionalView(R.id.listing_cell_outlet_info)
    // Fixed for the holder's lifetime. It reads the tablet flag from itemView's resources once, so
    // applyLayoutType, bindImage and bindPrice all see the same layout type.
    private val layoutType = cellComponents.getLayoutFor(getSkuCellSize())
    private val variantKind = cellComponents.resolveVariantType()
    // Compose state read by the bottom-badge content set up in init. Assigning it recomposes that
    // content, so bindBottomBadge never calls setThemedContent again.
    private var extendedBadge by mutableStateOf<ExtendedBadge?>(null)
    // Only GalleryTile carries a ratio. Every other layout type gives null here, and bindImages
    // then falls back to 0.75.
    private val aspectRatio by lazy { (layoutType as? ListingSkuCellLayoutType.GalleryTile)?.ratio }

    init {
        // itemView, imageView and shopsView share the cell listener, so a click on any of them
        // reaches the same handler. setTag puts the same tag on itemView and imageView for that
        // handler to read.
        itemView.setOnClickListener(listener)
        imageView?.setOnClickListener(listener)
        imageView?.setOnLongClickListener(longListener)

        // The image list scrolls horizontally and snaps one page at a time. The same helper is
        // later handed to renderImages together with the pager indicators.
        if (imagesRecyclerView != null) {
            imagesRecyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            imagesHelper.attachToRecyclerView(imagesRecyclerView)
        }

        shopsView?.setOnClickListener(listener)
        // Checking or unchecking the box is forwarded to the cell listener as a click on the box
        // itself, rather than through a separate callback.
        checkBoxView?.setOnCheckedChangeListener { buttonView, _ ->
            selector?.onClick(buttonView)
        }
        // Must stay after all property initializers. Kotlin runs initializers and init blocks in
        // source order, and applyLayoutType reads layoutType and lineVariationsContainerView.
        applyLayoutType()
        // Content is set once here and re-reads extendedBadge on every recomposition. While the
        // badge is null nothing is drawn, and badge actions go to onAction when one is set.
        lineBadgeView?.setThemedContent {
            val badge = extendedBadge?.badge?.toBadgeUiItem()
            if (badge != null) {
                // Keying by the badge makes Compose discard the previous layout state whenever a
                // recycled cell receives a different badge.
                key(badge) {
                    ExtendedBadgeLayout(
                        { action -> onAction?.invoke(action) },
                        {
                            Badge(
                                badge,
                                attributes = badge.defaultPrimaryPartAttributes(
                                    textPaddingStart = 1.dp,
                                    textPaddingEnd = 1.dp,
                                    textPaddingTop = 1.dp,
                                    textPaddingBottom = 1.dp,
                                    textStyle = AppTheme.typography.caption.small.bold,
                                ),
                            )
                        },
                        title = extendedBadge?.prefix,
                        subtitle = extendedBadge?.suffix,
                        description = extendedBadge?.footerText,
                    )
                }
            }
        }
    }

    // Tablet resources map to WIDE and everything else to NARROW. cellComponents.getLayoutFor
    // turns that size into the holder's layout type.
    private fun getSkuCellSize(): ScreenType {
        val isTablet = itemView.resources.getBoolean(R.bool.isTablet)
        return if (isTablet) ScreenType.WIDE else ScreenType.NARROW
    }

    // The cell and its image both receive the campaign tracking value from the binding, recomputed
    // on each full bind.
    private fun bindAccessibility(item: T, baseBinding: SkuCellBindingBase<T>) {
        itemView.setCampaignTracking(baseBinding.getCampaignTracking(item))
        imageView.setCampaignTracking(baseBinding.getCampaignTracking(item))
    }

    private fun bindTitle(item: T, baseBinding: SkuCellBindingBase<T>) {
        // A layout without a title view skips this whole step. When getTitleText returns null,
        // only the visibility changes and the view keeps the text it already had.
        val context = titleView?.context ?: return
        titleView.visibility = if (baseBinding.canShowTitle()) View.VISIBLE else View.GONE
        baseBinding.getTitleText(item)?.let { title ->
            titleView.text = if (title is GarneBex) {
                title.toSpannedString(context.isDarkMode)
            } else {
                title.text.value
            }
        }

        // A fixed count uses setLines, which reserves that height even for shorter titles;
        // otherwise maxLines only caps the height. With value 2, a one-word title takes two lines
        // when fixed and one line when not.
        baseBinding.getMaxLines(item).let {
            if (it.isFixed) titleView.setLines(it.value)
            else titleView.maxLines = it.value
        }
    }

    private fun bindSubtitle(item: T, baseBinding: SkuCellBindingBase<T>) {
        // Visibility comes from canShowTextSubtitle, while the content comes from
        // getDescriptionText. The content is replaced only when that text is non-null.
        subtitleView?.isVisible = baseBinding.canShowTextSubtitle(item)
        baseBinding.getDescriptionText(item)?.let { text ->
            subtitleView?.setThemedContent {
                // Drawn in secondary text colour with the small caption style, cut to two lines
                // with an ellipsis.
                UiGarneBex(
                    text,
                    AppTheme.colors.foreground.text.secondary,
                    AppTheme.typography.caption.small.regular,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }
    }

    private fun bindRatingVisibility(item: T, baseBinding: SkuCellBindingBase<T>) {
        val hasRatings = baseBinding.canShowRatings(item)
        val hasScore = baseBinding.canShowRatingScore(item)

        // Both present shows both views. Neither present hides both views. Exactly one present
        // shows only the matching view.
        when {
            hasRatings && hasScore -> {
                ratingBar?.visibility = View.VISIBLE
                ratingCountView?.visibility = View.VISIBLE
            }
            !hasRatings && !hasScore -> {
                ratingBar?.visibility = View.GONE
                ratingCountView?.visibility = View.GONE
            }
            else -> {
                ratingBar?.visibility = if (hasRatings) View.VISIBLE else View.GONE
                ratingCountView?.visibility = if (hasScore) View.VISIBLE else View.GONE
            }
        }

        // initialize rating and rating values
        if (ratingBar != null && ratingBar.visibility != View.VISIBLE) {
            // The reset-or-bind choice looks only at the bar. A hidden bar clears both the stars
            // and the count, while a visible bar, or a layout with no bar at all, binds the score
            // and the count text.
            resetRating()
        } else {
            bindRating(item, baseBinding)
        }
    }

    // Writes the score into the bar and the review count into its text view, each only when that
    // view exists.
    private fun bindRating(item: T, baseBinding: SkuCellBindingBase<T>) {
        ratingBar?.rating = baseBinding.getRatingScore(item)
        ratingCountView?.text = baseBinding.getReviewsCountText(item)
    }

    private fun bindBadge(item: T, baseBinding: SkuCellBindingBase<T>) {
        // Visibility is set first. The early return below then keeps a hidden badge from being
        // filled or given a click listener.
        categoryBadgeView?.visibility = if (baseBinding.canShowBadge(item)) View.VISIBLE else View.GONE
        //should not display a non-visible badge
        if (categoryBadgeView != null && categoryBadgeView.visibility != View.VISIBLE) return

        baseBinding.getPrimaryBadge(item)?.let { categoryBadge ->
            categoryBadgeView?.applyBadge(categoryBadge)
            // The badge variant picked for the current dark-mode flag supplies the action. Without
            // onAction no click listener is attached here.
            if (onAction != null) {
                categoryBadgeView?.setOnClickListener {
                    categoryBadge.select(itemView.context.isDarkMode).action?.let { action -> onAction.invoke(action) }
                }
            }
        }
    }

    private fun bindAdvertisingBadge(item: T, baseBinding: SkuCellBindingBase<T>) {
        advertisingBadgeView?.let { badgeView ->
            badgeView.visibility = if (baseBinding.hasPrimaryBadge(item)) View.VISIBLE else View.GONE
            baseBinding.getPrimaryBadge(item)?.let { advertisingBadge ->
                badgeView.applyBadgeWithAttributes(advertisingBadge)
                if (onAction != null) {
                    badgeView.setOnClickListener {
                        advertisingBadge.select(itemView.context.isDarkMode).action?.let { action -> onAction.invoke(action) }
                    }
                }
            }
        }
    }

    private fun bindImage(item: T, baseBinding: SkuCellBindingBase<T>) {
        if (imageView != null) {
            imageView.visibility = if (baseBinding.canShowImage()) View.VISIBLE else View.GONE

            // Only the Mixed layout changes image padding; the other layouts keep the padding from
            // their XML.
            if (layoutType == ListingSkuCellLayoutType.Mixed) {
                applyImagePadding(item, imageView)
            }

            // Book covers load with no placeholder. Every other layout shows default_list while
            // the image loads.
            val placeholder = if (layoutType is ListingSkuCellLayoutType.BookCover) {
                null
            } else {
                R.drawable.default_list
            }

            baseBinding.renderImage(item, imageView, placeholder)
        }

        // This type check sits outside the null check above. A null imageView fails the is test,
        // so this block runs only for an existing BookCoverView.
        if (imageView is BookCoverView) {
            val showOverlay = baseBinding.isHighlighted(item)
            imageView.shouldShowOverlay = showOverlay

            // This step only ever lowers the card elevation to zero; it never sets a non-zero
            // value.
            if (!showOverlay) {
                imageCard?.cardElevation = 0f
            }
        }
    }

    // Only domain Sku items can be image driven. Any other item type counts as not customizable
    // and gets padding.
    private fun isCustomizable(item: T): Boolean = item is Sku && item.isImageDriven

    private fun applyImagePadding(item: T, imageView: ImageView) {
        if (isCustomizable(item)) {
            // Image-driven items fill the frame edge to edge. All others get default_padding_2 on
            // all four sides.
            imageView.setPadding(0, 0, 0, 0)
        } else {
            val padding = imageView.context.resources.getDimensionPixelSize(R.dimen.default_padding_2)
            imageView.setPadding(padding, padding, padding, padding)
        }
    }

    // Runs in bind directly after bindImage. It calls applyDarkOverlay on the image container's
    // background, when there is one, and applyDarkModeFilter on the image; it does nothing when
    // the layout has no image view.
    private fun clearImage() {
        if (imageView == null) {
            return
        }
        imageContainer?.let { container ->
            container.background?.applyDarkOverlay(container.context)
        }
        imageView.applyDarkModeFilter()
    }

    private fun bindCheckBox(item: T, baseBinding: SkuCellBindingBase<T>) {
        // The check state is taken from isSponsored on each full bind.
        checkBoxView?.isChecked = baseBinding.isSponsored(item)
    }

    private fun bindImages(item: T, baseBinding: SkuCellBindingBase<T>) {
        // When the layout has no image list, the run block is skipped and only the pager
        // indicators are hidden.
        imagesRecyclerView?.run {
            // Uses the same canShowImage gate as the single image view.
            visibility = if (baseBinding.canShowImage()) View.VISIBLE else View.GONE

            //calculate picture ratio
            val adjustedAspectRatio = aspectRatio ?: 0.75f

            //apply the ratio to recyclerview height
            when (this.layoutParams) {
                is ConstraintLayout.LayoutParams -> {
                    (this.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "H,$adjustedAspectRatio:1"
                }
                else -> {
                    // Both branches make height equal width divided by the ratio. With the default
                    // 0.75 the constraint string is "H,0.75:1". In this branch, a width of 300 px
                    // with ratio 0.5 gives 300 * 2 = 600 px. The width must already be a pixel
                    // value for this to yield a positive height.
                    val params = this.layoutParams as ViewGroup.MarginLayoutParams
                    params.height = (params.width.times(1 / adjustedAspectRatio)).toInt()
                }
            }

            // Each image click stores the item in the clicked view's tag before forwarding the
            // click. That way the shared listener can tell which item's image list was tapped.
            baseBinding.renderImages(
                item,
                this@run,
                imageIndicators,
                imagesHelper
            ) { clickedView ->
                clickedView.tag = item
                selector?.onClick(clickedView)
            }
        } ?: run { imageIndicators?.visibility = View.GONE }
    }

    private fun bindCategory(item: T, baseBinding: SkuCellBindingBase<T>) {
        // Visibility comes from canShowCategoryName and the text from getHighlightText. The text
        // is drawn in primary colour and the large semi-bold label style, with at most two lines.
        categoryNameView?.isVisible = baseBinding.canShowCategoryName(item)
        baseBinding.getHighlightText(item)?.let { categoryName ->
            categoryNameView?.setThemedContent {
                UiGarneBex(
                    categoryName,
                    AppTheme.colors.foreground.text.primary,
                    AppTheme.typography.label.large.semiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }
    }

    private fun bindComparison(item: T, baseBinding: SkuCellBindingBase<T>) {
        lineComparisonView?.visibility = if (baseBinding.canShowComparison(item)) View.VISIBLE else View.GONE
        // A cell without the compare control (a bought-together cell) gets no comparison action.
        if (onAction != null && lineComparisonView?.visibility == View.VISIBLE) {
            // Uses the alternate SKU when there is one. The comparison list only gets id, name and
            // category. For ContentSectionItemListingSku the category is read from the bound item
            // and defaults to 0 when null. Nothing here runs without onAction and the control, so
            // unsupported types only fail when both are there.
            val uiSku = baseBinding.getAlternateSku(item) ?: item
            val sku = when (uiSku) {
                is Sku -> Sku(
                    baseObjectId = uiSku.baseObjectId,
                    name = uiSku.name,
                    categoryId = uiSku.categoryId,
                )
                is ContentSectionItemSku -> Sku(
                    baseObjectId = uiSku.baseObjectId,
                    name = uiSku.name.text.value,
                    categoryId = uiSku.categoryId,
                )
                is ContentSectionItemListingSku -> Sku(
                    baseObjectId = uiSku.baseObjectId,
                    name = uiSku.specSummary?.value.orEmpty(),
                    categoryId = (item as ContentSectionItemListingSku).categoryId ?: 0L,
                )
                else -> error("Comparison does not support: ${item!!::class.java.name}")
            }
            // Built once per bind and captured by the listener, so a tap sends the SKU prepared by
            // the latest bind.
            val comparisonAction = UpdateComparisonList(sku)
            lineComparisonView?.setOnClickListener { onAction.invoke(comparisonAction) }
        }
    }

    private fun bindShippingCaption(item: T, baseBinding: SkuCellBindingBase<T>) {
        // Hidden first so a recycled cell loses the previous caption. It is shown again only when
        // getFooterText returns text.
        shippingCaptionView?.let { caption ->
            caption.visibility = View.GONE
            baseBinding.getFooterText(item)?.let { shippingCaption ->
                caption.visibility = View.VISIBLE
                caption.setThemedContent {
                    UiGarneBex(shippingCaption, AppTheme.typography.caption.small.regular)
                }
            }
        }
    }

    private fun torraNoOf(item: T) = when (item) {
        is Sku -> item.fromSku()
        is ContentSectionItemSku -> item.fromContentSectionItemSku()
        is ContentSectionItemListingSku -> item.fromContentSectionItemListingSku()
        is RestSku -> item.toDomainSku().fromSku()
        else -> error("Favorite SKU Component doesn't support: ${item!!::class.java.name}")
    }

    // The key is the base object id. Keys only match across item types when the ids do.
    private fun favoriteKeyOf(item: T): Long = when (item) {
        is Sku -> item.baseObjectId
        is ContentSectionItemSku -> item.baseObjectId
        is ContentSectionItemListingSku -> item.baseObjectId
        is RestSku -> item.baseObjectId
        else -> error("Favorite SKU Component doesn't support: ${item!!::class.java.name}")
    }

    private fun bindFavorite(item: T, baseBinding: SkuCellBindingBase<T>) {
        // When favorites are not allowed, the view is hidden and neither the favorite view nor
        // torraNoProxy is required.
        if (baseBinding.canShowFavorite()) {
            // The alternate SKU, when present, is the one rendered. The flag passed alongside is
            // still read from the bound item.
            val uiSku = baseBinding.getAlternateSku(item) ?: item
            // Themed when the binding has placeholders enabled, and Light otherwise.
            val themeMode = if (baseBinding.isPlaceholderEnabled) {
                ThemeMode.Themed
            } else {
                ThemeMode.Light
            }
            // Both checks throw IllegalStateException with these messages. Any layout and screen
            // that allow favorites must supply both the view and the proxy.
            val favorite = checkNotNull(favoriteView) {
                "The 'favorite' ComposeView is null. Please add the favorite ComposeView into your layout XML file."
            }
            val proxy = checkNotNull(torraNoProxy) {
                "The 'torraNoProxy' is null. Please initialize the TorraNoProxy before using it."
            }

            val torraNo = torraNoOf(uiSku)

            val favorited = baseBinding.isBuyableOnline(item)

            TorraNoComponent(proxy).render(
                favorite,
                torraNo,
                favorited,
                themeMode
            )
        } else {
            favoriteView?.visibility = View.GONE
        }
    }

    private fun bindOutletInfo(item: T, baseBinding: SkuCellBindingBase<T>) {
        // Hidden first, then shown only when getLeadingIconText returns content. Actions from the
        // leading-icon text go to onAction when one is set.
        outletInfoView?.visibility = View.GONE
        baseBinding.getLeadingIconText(item)?.let { outletInfo ->
            outletInfoView?.visibility = View.VISIBLE
            outletInfoView?.setThemedContent {
                LeadingIconText(
                    outletInfo,
                    { action -> onAction?.invoke(action) },
                    AppTheme.dimens.iconSize,
                    textStyle = AppTheme.typography.caption.small.regular,
                )
            }
        }
    }

    private fun bindPrice(item: T, baseBinding: SkuCellBindingBase<T>) {
        priceView?.let { priceView ->
            priceView.visibility = if (baseBinding.canShowPrice(item)) View.VISIBLE else View.GONE

            // Text is written only while the view is visible, so a hidden view keeps its old text.
            // getPriceMapValue also receives the holder's layout type.
            if (priceView.visibility == View.VISIBLE) {
                priceView.text = baseBinding.getPriceMapValue(item, layoutType)
            }
        }
    }

    private fun bindNonPurchasable(item: T, baseBinding: SkuCellBindingBase<T>) {
        nonPurchasableView?.let { priceUnavailable ->
            priceUnavailable.visibility = if (baseBinding.canShowFutureUnavailable(item)) View.VISIBLE else View.GONE

            // Same pattern as the price: the unavailable note is written only while it is shown.
            if (priceUnavailable.visibility == View.VISIBLE) {
                priceUnavailable.text = baseBinding.getPriceUnavailableText(item)
            }
        }
    }

    private fun bindBasePrice(item: T, baseBinding: SkuCellBindingBase<T>) {
        lineBasePriceView?.visibility = if (baseBinding.canShowBasePrice(item)) View.VISIBLE else View.GONE
        // Returns when the view exists but is hidden. When the view is missing, the ?. call below
        // does nothing.
        if (lineBasePriceView != null && lineBasePriceView.visibility != View.VISIBLE) return

        lineBasePriceView?.text = baseBinding.getPriceValue(item)
    }

    private fun bindUnitPrice(item: T, baseBinding: SkuCellBindingBase<T>) {
        // Grid-only view; a layout without it returns at once. The text comes from getPriceMapText
        // only while the view is visible.
        val unitPriceView = gridUnitPriceView ?: return
        unitPriceView.visibility = if (baseBinding.canShowUnitPrice(item)) View.VISIBLE else View.GONE

        if (unitPriceView.visibility == View.VISIBLE) {
            unitPriceView.text = baseBinding.getPriceMapText(item)
        }
    }

    private fun bindBaseUnitPrice(item: T, baseBinding: SkuCellBindingBase<T>) {
        // Same gate-then-write pattern, using getBaseUnitPriceValue for the text.
        val baseUnitPriceView = gridUnitBasePriceView ?: return
        baseUnitPriceView.visibility = if (baseBinding.canShowBaseUnitPrice(item)) View.VISIBLE else View.GONE

        if (baseUnitPriceView.visibility == View.VISIBLE) {
            baseUnitPriceView.text = baseBinding.getBaseUnitPriceValue(item)
        }
    }

    private fun bindPriceWithoutVat(item: T, baseBinding: SkuCellBindingBase<T>) {
        priceWithoutVatView?.let { priceWithoutVat ->
            priceWithoutVat.visibility = if (baseBinding.canShowPriceWithoutVat(item)) View.VISIBLE else View.GONE

            if (priceWithoutVat.visibility == View.VISIBLE) {
                priceWithoutVat.text = baseBinding.getPriceWithoutVatText(item)
            }
        }
    }

    private fun bindSpecs(item: T, baseBinding: SkuCellBindingBase<T>) {
        specificationsView?.let { specifications ->
            specifications.visibility = if (baseBinding.canShowSpecifications(item)) View.VISIBLE else View.GONE

            if (specifications.visibility == View.VISIBLE) {
                specifications.text = baseBinding.getSpecificationsText(item)
            }
        }
    }

    private fun bindShops(item: T, baseBinding: SkuCellBindingBase<T>) {
        shopsView?.let { shopsViewLocal ->
            shopsViewLocal.visibility = if (baseBinding.canShowShops(item)) View.VISIBLE else View.GONE

            // The shop text is set only while shown. bindAvailability later calls canShowShops and
            // getShopsValue again for its own decision.
            if (shopsViewLocal.visibility == View.VISIBLE) {
                shopsViewLocal.text = baseBinding.getShopsValue(item)
            }
        }
    }

    private fun bindVariations(item: T, baseBinding: SkuCellBindingBase<T>) {
        val container = variationsContainerView ?: return
        // Only ContentSectionItemListingSku items build variation items. Any other type gives an
        // empty list, so canShowVariations receives a size of 0.
        val currentSku = item as? ContentSectionItemListingSku
        val variationItems = currentSku
            ?.buildVariationUiItems(variantKind)
            .orEmpty()

        container.visibility = if (baseBinding.canShowVariations(item, variationItems.size)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (container.visibility == View.VISIBLE) {
            // The selected variation is the one whose id equals the alternate SKU's baseObjectId.
            // For items 10, 11 and 12 with alternate 11, item 11 is selected. With no alternate,
            // or an alternate of another type, nothing is selected.
            val selectedSku = baseBinding.getAlternateSku(item) as? ContentSectionItemListingSku
            val selectedItem = variationItems.firstOrNull { variation ->
                selectedSku != null && variation.id == selectedSku.baseObjectId
            }

            // Tapping a variation calls baseBinding.onVariationSelected. This step also reruns on
            // its own for THUMBNAIL_VARIATIONS updates.
            container.setThemedContent {
                ListingVariations(
                    selected = selectedItem,
                    listingVariations = variationItems,
                    onClick = baseBinding::onVariationSelected,
                )
            }
        }
    }

    private fun bindVariationsCount(item: T, baseBinding: SkuCellBindingBase<T>) {
        lineVariationsContainerView?.let { container ->
            container.visibility = if (baseBinding.canShowVariationsIndicator(item)) View.VISIBLE else View.GONE

            if (container.visibility == View.VISIBLE) {
                // The count text is written only while the indicator is visible. A layout with the
                // container but no count view just toggles the container.
                lineVariationsCountView?.text = baseBinding.getVariationsCountText(item)
            }
        }
    }

    private fun bindVariationsLabel(item: T, baseBinding: SkuCellBindingBase<T>) {
        val lineLabel = lineVariationsLabelView ?: return

        lineLabel.visibility = if (baseBinding.canShowVariationsLabel(item)) View.VISIBLE else View.GONE
        // The text is set even while the label is hidden, and a null label clears it.
        lineLabel.text = baseBinding.getVariationsLabel(item)?.toSpannedString(lineLabel.context.isDarkMode)
    }

    // The availability area stays visible while it has shops or a non-purchasable note to show
    private fun bindAvailability(item: T, baseBinding: SkuCellBindingBase<T>) {
        // Example: canShowShops true with an empty shops string, and canShowFutureUnavailable
        // false, hides the container. A non-empty shops string alone keeps it visible, as does
        // canShowFutureUnavailable alone.
        val hasShops = baseBinding.canShowShops(item) &&
            baseBinding.getShopsValue(item).isNotEmpty()

        gridAvailabilityContainer?.visibility =
            if (!hasShops && !baseBinding.canShowFutureUnavailable(item)) View.GONE else View.VISIBLE
    }

    private fun bindPlusIcon(item: T, baseBinding: SkuCellBindingBase<T>) {
        // Shown only when the binding reports trailing text for the item.
        gridPlusIconView?.visibility = if (baseBinding.hasTrailingText(item)) View.VISIBLE else View.GONE
    }

    private fun applyLayoutType() {
        // Runs once from init. GalleryTile is matched by type because it carries a ratio, while
        // the other cases are single values. Only GalleryTile and Line restyle the variations
        // container.
        when (layoutType) {
            ListingSkuCellLayoutType.BookCover,
            ListingSkuCellLayoutType.Mixed,
            ListingSkuCellLayoutType.Tile -> Unit
            is ListingSkuCellLayoutType.GalleryTile -> applyVariationsBackground()
            ListingSkuCellLayoutType.Line -> applyVariationsBackground()
        }
    }

    private fun applyVariationsBackground() {
        val container = lineVariationsContainerView ?: return
        val context = container.context ?: return
        // In light mode the container keeps its layout background. Only dark mode replaces it with
        // the variations drawable, tinted to the colorSurfaceAction attribute.
        if (!context.isDarkMode) return

        val background = ContextCompat.getDrawable(context, R.drawable.variations_view_background)
        background.setTintColor(context.resolveColorAttr(R.attr.colorSurfaceAction))
        container.background = background
    }

    fun bind(item: T, updates: List<SkuActionRequest>, baseBinding: SkuCellBindingBase<T>) {
        // An empty update list means a full bind, and every step below runs in this order.
        // clearImage comes directly after bindImage, so it acts on the image bindImage has just
        // set up.
        if (updates.isEmpty()) {
            bindAccessibility(item, baseBinding)
            bindCategory(item, baseBinding)
            bindBadge(item, baseBinding)
            bindBottomBadge(item, baseBinding)
            bindAdvertisingBadge(item, baseBinding)
            bindTitle(item, baseBinding)
            bindSubtitle(item, baseBinding)
            bindComparison(item, baseBinding)
            bindImage(item, baseBinding)
            clearImage()
            bindImages(item, baseBinding)
            bindShops(item, baseBinding)
            bindFavorite(item, baseBinding)
            bindRatingVisibility(item, baseBinding)
            bindVariationsCount(item, baseBinding)
            bindVariations(item, baseBinding)
            bindVariationsLabel(item, baseBinding)
            bindUnitPrice(item, baseBinding)
            bindBaseUnitPrice(item, baseBinding)
            bindSpecs(item, baseBinding)
            bindBasePrice(item, baseBinding)
            bindPriceWithoutVat(item, baseBinding)
            bindPrice(item, baseBinding)
            bindNonPurchasable(item, baseBinding)
            bindAddToCart(item, false, baseBinding)
            bindPlusIcon(item, baseBinding)
            bindCheckBox(item, baseBinding)
            bindShippingCaption(item, baseBinding)
            bindInstallments(item, baseBinding)
            bindOutletInfo(item, baseBinding)
        } else {
            // Non-empty updates refresh only the parts named by their action types, and any other
            // type is ignored. Because contains is used, repeated types still trigger each refresh
            // once.
            val updatedActions = updates.map { action -> action.type }

            if (updatedActions.contains(SkuActionType.ADD_TO_CART)) {
                // isUpdate true first removes the proxy's existing handlers for this SKU id, then
                // the button is rendered again.
                bindAddToCart(item, true, baseBinding)
            }

            if (updatedActions.contains(SkuActionType.FAVORITE)) {
                // Asserts that the favorite view exists even though it is not touched here. The
                // new state reaches the view through the proxy.
                checkNotNull(favoriteView) {
                    "The 'favorite' ComposeView is null. Please add the favorite ComposeView into your layout XML file."
                }
                val proxy = checkNotNull(torraNoProxy) {
                    "The 'torraNoProxy' is null. Please initialize the TorraNoProxy before using it."
                }

                // The proxy receives the new state under favoriteKeyOf(item), with the flag again
                // read from isBuyableOnline.
                proxy.handleAction(favoriteKeyOf(item), RenderTorraNo(baseBinding.isBuyableOnline(item)))
            }

            if (updatedActions.contains(SkuActionType.THUMBNAIL_VARIATIONS)) {
                bindVariations(item, baseBinding)
            }
        }

        // Runs after every bind, full or partial.
        bindAvailability(item, baseBinding)
    }

    private fun bindAddToCart(item: T, isUpdate: Boolean, baseBinding: SkuCellBindingBase<T>) {
        // Returns before any type check when the layout has no add-to-cart view.
        val addToCart = addToCartView ?: return

        // The alternate SKU wins when present. Its id, its source and its visibility check are all
        // used in place of the bound item's.
        val addToCartSku = baseBinding.getAlternateSku(item) ?: item
        // Types not listed throw IllegalStateException, and the message names the bound item's
        // class rather than the alternate's.
        val skuId = when (addToCartSku) {
            is Sku -> addToCartSku.baseObjectId
            is RestSku -> addToCartSku.baseObjectId
            is ContentSectionItemSku -> addToCartSku.baseObjectId
            is ContentSectionItemListingSku -> addToCartSku.baseObjectId
            else -> error("Add to cart does not support: ${item!!::class.java.name}")
        }

        if (isUpdate) {
            addToCartProxy?.removeHandlersForSku(skuId)
        }

        bindAddToCartSource(addToCart, addToCartSku)
        // Visibility is set after rendering and is decided on the alternate SKU when there is one.
        addToCart.isVisible = baseBinding.canShowAddToCart(addToCartSku)
    }

    private fun bindAddToCartSource(addToCart: ComposeView, item: T) {
        // Without a proxy nothing is rendered, though bindAddToCart still sets the view's
        // visibility afterwards.
        if (addToCartProxy == null) return

        // cartIdProvider is called on each render, so the source carries the cart id current at
        // bind time. Marketplace products take no cart id.
        val source: AddToCartSource = when (item) {
            is Sku -> SkuSource(item, cartIdProvider())
            is ContentSectionItemListingSku -> ContentSectionListingSkuSource(item, cartIdProvider())
            is ContentSectionItemSku -> ContentSectionSkuSource(item, cartIdProvider())
            is MarketplaceProduct -> AddToCartMarketplaceProductSource(item)
            else -> error("Can't create AddToCartSource for type: $item")
        }
        // Always renders with the small caption.
        val caption = addToCart.resources.getString(R.string.add_to_cart_button_small_caption)
        addToCart.renderAddToCart(
            source,
            addToCartShowType,
            addToCartProxy,
            onAddToCartSideEffect,
            origin = addToCartOrigin,
            mode = addToCartButtonMode,
            caption = caption,
        )
    }

    private fun bindInstallments(item: T, baseBinding: SkuCellBindingBase<T>) {
        installmentsInfoView?.let { installmentsInfo ->
            installmentsInfo.isVisible = baseBinding.canShowInstallmentsInfo(item)
            baseBinding.getInstallmentsInfo(item)?.let { installmentsText ->
                installmentsInfo.setThemedContent {
                    UiGarneBex(installmentsText, AppTheme.typography.body.medium.regular)
                }
            }
        }
    }

    private fun bindBottomBadge(item: T, baseBinding: SkuCellBindingBase<T>) {
        // Visibility follows whether the binding has an extended badge. Storing the badge in the
        // state property redraws the content set up in init.
        lineBadgeView?.isVisible = baseBinding.getExtendedBadge(item) != null
        setExtendedBadge(baseBinding.getExtendedBadge(item))
    }

    @JvmName("updateExtendedBadge") // the extendedBadge property's setter takes the plain name
    private fun setExtendedBadge(badge: ExtendedBadge?) {
        extendedBadge = badge
    }

    // Stores the tag and copies it onto itemView, imageView and the add-to-cart view, so whichever
    // of these is clicked carries the same tag.
    fun setTag(tag: Any?) {
        this.tag = tag
        itemView.tag = tag
        imageView?.tag = this.tag
        addToCartView?.tag = this.tag
    }

    // The item's action goes on the shared tag, where the screens' click listeners read it.
    fun bindAction(action: Action) = setTag(action)

    // Dims the cell to half opacity and blocks clicks on the cell and its image, while hiding add
    // to cart and each price view. setDisabled(false) makes those views visible without consulting
    // the binding, so the order of this call relative to bind decides what ends up shown.
    fun setDisabled(disabled: Boolean) {
        with(itemView) {
            alpha = if (disabled) 0.5f else 1.0f
            isEnabled = !disabled
            isClickable = !disabled
        }
        imageView?.isClickable = !disabled
        imageView?.isEnabled = !disabled

        addToCartView?.isVisible = !disabled
        priceView?.isVisible = !disabled
        lineBasePriceView?.isVisible = !disabled
        gridUnitPriceView?.isVisible = !disabled
        gridUnitBasePriceView?.isVisible = !disabled
        priceWithoutVatView?.isVisible = !disabled
    }

    // These accessors return the nullable references found at construction; null means the layout
    // lacks that view.
    fun getCardView(): ConstraintLayout? = cardView

    fun getCheckBoxView(): CheckBox? = checkBoxView

    fun getAddToCartView(): ComposeView? = addToCartView

    fun getDescriptionView(): ComposeView? = descriptionView

    fun getFavoriteView(): ComposeView? = favoriteView

    fun getImageCard(): MaterialCardView? = imageCard

    fun getImageContainer(): ViewGroup? = imageContainer

    fun getImageView(): ImageView? = imageView

    fun getTitleView(): TextView? = titleView

    // Sets zero stars and empty count text. bindRatingVisibility uses it when the rating bar is
    // hidden.
    private fun resetRating() {
        ratingBar?.rating = 0f
        ratingCountView?.text = ""
    }
}
