/*
 * Routes listing SKU content items to a RecyclerView delegate that inflates a SKU cell, binds it
 * through a private presenter and reports taps as content-section events. One ListingSkuCellData
 * presenter and one ListingSkuCellComponents are built lazily on first use and shared by every
 * holder this delegate creates and binds. The presenter keeps a map of the variant picked for each
 * parent SKU and context. Most of its getters go through resolveVariant, so once
 * onVariationSelected records a pick, later binds of that SKU read images, price, badges and shop
 * data from the chosen variant. Taps on the cell, its image or its gallery emit an event carrying
 * the resolved variant.
 */
package app.sections.adapter

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.adapter.AdapterDelegate
import app.addtocart.AddToCartSideEffect
import app.bundle.ContextKind
import app.domain.util.orNullIfBlank
import app.listing.sku.CellDataSource
import app.listing.sku.SkuCellBindingBase
import app.listing.sku.SkuViewHolder
import app.listing.sku.SpanCountResolver
import app.listing.sku.layoutResId as resolveLayoutResId
import addtocart2.AddToCartProxy
import torrano.TorraNoProxy
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.addtocart.mvi.AddToCartButtonMode
import gr.vallarel.utils.PriceFormatter
import gr.vallarel.utils.SkuGalleryBinder
import gr.vallarel.utils.ViewUtils
import gr.vallarel.widgets.indicators.PagerIndicators
import app.tracking.ImpressionAction
import app.tracking.buildTrackableActions
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.cart.ExtendedBadge
import vallarel.sdk.domain.entities.category.RegularUnitPrice
import vallarel.sdk.domain.entities.category.ThemedUnitPrice
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.listing.ListingSkuCellLayoutType
import vallarel.sdk.domain.entities.section.DiscountedPrice
import vallarel.sdk.domain.entities.section.DiscountedThemedPrice
import vallarel.sdk.domain.entities.section.ThemedPrice
import vallarel.sdk.domain.entities.section.item.ContentSectionItemListingSku
import vallarel.sdk.domain.entities.sku.AbstractSku
import vallarel.sdk.domain.entities.sku.TextWithLeadingIcon
import garnebex.toSpannedString
import theme.AppThemeConfig as EncodingConfig
import ui.contentsections.ListingAction as ContentSectionEvent
import ui.contentsections.PushNotificationReportDataSource
import ui.contentsections.LogTicsEvent as SkuDataSource
import ui.contentsections.VariationUpdate as SpacingDemoItem
import ui.home.composables.ListingVariationUiItem
import app.sections.adapter.SkuContextWithId as VariationKey

/**
 * Parameters without val are only captured by the cellPresenter initializer. Context, inflater and
 * the click listener go to AdapterDelegate, with null as its fourth argument.
 */
class ListingSkuAdapter(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    spanCountResolver: SpanCountResolver,
    imageRenderer: SkuGalleryBinder,
    adapterCellDataProvider: PriceFormatter,
    private val cellComponentsFactory: CellDataSource,
    private val addToCartButtonMode: AddToCartButtonMode,
    private val addToCartProxy: AddToCartProxy,
    private val torraNoProxy: TorraNoProxy,
    private val onEvent: (ContentSectionEvent) -> Unit,
    private val onAddToCartSideEffect: (AddToCartSideEffect) -> Unit,
    private val cartIdProvider: () -> Long?,
    private val onAction: ((Action) -> Unit)?
) : AdapterDelegate<ContentSectionItem>(context, inflater, onClickListener, null) {

    /**
     * Built on first access and then reused, so its selectedVariants map lasts as long as this
     * adapter. Binding and onSkuClicked share this instance, which is how a pick made during one
     * bind is seen at the next bind and on click.
     */
    private val cellPresenter: ListingSkuCellData by lazy {
        createPresenter(spanCountResolver, context, imageRenderer, adapterCellDataProvider)
    }

    /**
     * Read from cellComponentsFactory once. The same components pick the inflated layout and go to
     * each SkuViewHolder, so a later change in what the factory returns does not reach this
     * adapter.
     */
    private val cellComponents: ListingSkuCellComponents by lazy {
        createCellComponents()
    }

    /**
     * Claims a position only when its item is a ContentSectionItemListingSku, which the casts in
     * onBindViewHolder depend on.
     */
    override fun isForViewType(items: List<ContentSectionItem>, position: Int): Boolean =
        items[position] is ContentSectionItemListingSku

    private fun createPresenter(
        spanCountResolver: SpanCountResolver,
        context: Context,
        imageRenderer: SkuGalleryBinder,
        adapterCellDataProvider: PriceFormatter
    ) = ListingSkuCellData(
        cellComponentsFactory,
        spanCountResolver,
        context,
        imageRenderer,
        adapterCellDataProvider,
        onEvent
    )

    private fun createCellComponents(): ListingSkuCellComponents = cellComponentsFactory.getComponents()

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The layout resource comes from the shared cell components and the context. Inflating
        // with attachToRoot false leaves attaching to the RecyclerView.
        val view = inflater.inflate(cellComponents.resolveLayoutResId(context), parent, false)
        // The holder gets placeholder click and long-click handlers, while the real click handling
        // is set on each bind. Add-to-cart actions from this cell are tagged with the LISTING
        // origin.
        return SkuViewHolder<ContentSectionItemListingSku>(
            view,
            View.OnClickListener { onEmptyClick(it) },
            View.OnLongClickListener { onEmptyLongClick(it) },
            cellComponents,
            addToCartOrigin = ContextKind.LISTING,
            addToCartProxy = addToCartProxy,
            addToCartButtonMode = addToCartButtonMode,
            torraNoProxy = torraNoProxy,
            cartIdProvider = cartIdProvider,
            onAction = onAction,
            onAddToCartSideEffect = onAddToCartSideEffect
        )
    }

    override fun onBindViewHolder(items: List<ContentSectionItem>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // Safe only because isForViewType routes ContentSectionItemListingSku items to this
        // delegate and onCreateViewHolder always builds a SkuViewHolder.
        val skuViewHolder = viewHolder as SkuViewHolder<ContentSectionItemListingSku>
        val sku = items[position] as ContentSectionItemListingSku
        // The second argument is an empty list, and the shared presenter supplies every text,
        // price and badge the holder shows.
        skuViewHolder.bind(sku, emptyList(), cellPresenter)

        // A new listener is set on every bind, so a recycled holder reports the SKU now at its
        // position and not the one it showed before.
        val listener = View.OnClickListener { onSkuClicked(sku, it) }
        skuViewHolder.itemView.setOnClickListener(listener)
        // The holder may have no image view, which the safe call allows for.
        skuViewHolder.getImageView()?.setOnClickListener(listener)
    }

    /**
     * Answers the binding base's queries for one SKU cell. Most answers come from resolveVariant,
     * but ratings, category name, installments, the advertising badge, unit price, availability
     * and campaign tracking are read from the parent SKU. Those parts do not change when a variant
     * is picked.
     */
    private class ListingSkuCellData(
        cellComponentsFactory: CellDataSource,
        spanCountResolver: SpanCountResolver,
        private val context: Context,
        private val imageRenderer: SkuGalleryBinder,
        private val priceFormatter: PriceFormatter,
        private val onEvent: (ContentSectionEvent) -> Unit,
    ) : SkuCellBindingBase<ContentSectionItemListingSku>(cellComponentsFactory, spanCountResolver) {

        // Variant chosen by the user, keyed by the parent SKU id and context
        private val selectedVariants = HashMap<VariationKey, Long>()

        /**
         * Uses the resolved variant's images and passes the placeholder through unchanged.
         */
        override fun renderImage(sku: ContentSectionItemListingSku, image: ImageView, placeholder: Int?) {
            val effective = sku.resolveVariant()
            imageRenderer.bindImage(effective.skuImages, image, placeholder)
        }

        override fun renderImages(
            sku: ContentSectionItemListingSku,
            imagesRecycler: RecyclerView,
            imageIndicators: PagerIndicators?,
            pagerSnapHelper: PagerSnapHelper,
            onItemClick: (View) -> Unit
        ) {
            val effective = sku.resolveVariant()
            // The gallery is keyed by the resolved variant's baseObjectId and gets all of its
            // images. A tap on any image tracks a click for the parent SKU passed in.
            imageRenderer.setupGallery(
                effective.baseObjectId,
                effective.skuImages.getAllImages(),
                imagesRecycler,
                imageIndicators,
                pagerSnapHelper
            ) { trackSkuClick(sku, it) }
        }

        /**
         * Emits one event with the resolved variant, then one SkuDataSource event per click action
         * built from the campaign tracking. With no campaign tracking, only the first event is
         * sent.
         */
        private fun trackSkuClick(sku: ContentSectionItemListingSku, it: View) {
            onEvent(PushNotificationReportDataSource(sku.resolveVariant()))
            sku.campaignTracking?.buildTrackableActions(ImpressionAction.CLICK)?.forEach {
                onEvent(SkuDataSource(it))
            }
        }

        /**
         * Stores the pick under the parent id and parent context, replacing any earlier pick for
         * that pair. It then emits an event with the same key and the variant id. The map is
         * written only here and read in resolveVariant.
         */
        override fun onVariationSelected(listingVariation: ListingVariationUiItem) {
            selectedVariants[VariationKey(listingVariation.parentId, listingVariation.parentSkuContext)] = listingVariation.id
            onEvent(SpacingDemoItem(VariationKey(listingVariation.parentId, listingVariation.parentSkuContext), listingVariation.id))

        }

        /**
         * Zero shops on the parent SKU marks the cell as future unavailable.
         */
        override fun hasFutureUnavailable(sku: ContentSectionItemListingSku): Boolean = sku.shopCount == 0

        /**
         * Availability of the parent SKU decides whether a price shows, even when a variant is
         * picked.
         */
        override fun hasPrice(sku: ContentSectionItemListingSku): Boolean = sku.isAvailable
        /**
         * Formats the resolved variant's raw price together with its formatted value, passing
         * false as the third argument. toString keeps only the characters, so any spans from the
         * formatter are dropped.
         */
        override fun getPriceValue(sku: ContentSectionItemListingSku): String =
            sku.resolveVariant().price.value.let {
                priceFormatter.buildPriceText(it, sku.resolveVariant().price.formattedValue, false).toString()
            } ?: throw IllegalArgumentException("Base price is null on a discounted SKU")

        /**
         * The text depends on the price type. Themed and discounted themed prices render their own
         * text for the current dark or light theme. Any other price is built by buildListingPrice
         * with a caption style in textNeutral7 and a numeric style in textNeutral11, and the
         * result is asserted non-null. Both colors are resolved on each call, even when a themed
         * branch does not use them.
         */
        override fun getPriceMapValue(sku: ContentSectionItemListingSku, type: ListingSkuCellLayoutType): SpannableString =
            sku.resolveVariant().run {
                val color1 = ViewUtils.resolveColorAttr(context, R.attr.textNeutral7)
                val color2 = ViewUtils.resolveColorAttr(context, R.attr.textNeutral11)

                val price = this.price
                when (price) {
                    is ThemedPrice -> {
                        SpannableString(price.text.toSpannedString(EncodingConfig.isDarkTheme(context)))
                    }

                    is DiscountedThemedPrice -> {
                        SpannableString(price.text.toSpannedString(EncodingConfig.isDarkTheme(context)))
                    }

                    else -> {
                        priceFormatter.buildListingPrice(
                            this,
                            R.style.Caption_Medium_1,
                            color1,
                            R.style.Value_Numerical_Medium_2,
                            color2
                        )!!
                    }

                }
            }

        /**
         * An available SKU shows the future-prices title, and an unavailable one shows the
         * not-available text.
         */
        override fun getPriceUnavailableText(sku: ContentSectionItemListingSku): String =
            context.getText(if (sku.isAvailable) R.string.sku_prices_info_title_future else R.string.listing_price_not_available)
                .toString()

        /**
         * A missing rating value gives 0f, and a missing count is formatted as 0.
         */
        override fun getRatingScore(sku: ContentSectionItemListingSku): Float = sku.ratingScore?.ratingValue?.value ?: 0f
        override fun getReviewsCountText(sku: ContentSectionItemListingSku): String =
            context.getString(R.string.listing_reviews_counters_format, sku.ratingScore?.ratingCount?.value ?: 0)

        override fun getBaseUnitPriceValue(sku: ContentSectionItemListingSku): CharSequence = priceFormatter.getListingUnitPriceText(sku)

        override fun getCampaignTracking(sku: ContentSectionItemListingSku): CampaignTracking? = sku.campaignTracking

        override fun getHighlightText(sku: ContentSectionItemListingSku): ProgressiveText? = sku.categoryName

        override fun getInstallmentsInfo(sku: ContentSectionItemListingSku): GarneBex? = sku.installmentsInfo

        /**
         * The name source decides the text: the display name or the manufacturer name, each only
         * when non-blank, and null for EMPTY. A blank value in the chosen source gives null and
         * does not fall back to the other source.
         */
        override fun getBaseUnitPriceText(sku: ContentSectionItemListingSku): ProgressiveText? {
            val skuNotChosenVariation = sku.resolveVariant()
            return when (skuNotChosenVariation.name.source) {
                AbstractSku.SkuSource.DISPLAY_NAME -> skuNotChosenVariation.name.displayName.value.orNullIfBlank()?.let { JustText(it) }
                AbstractSku.SkuSource.MANUFACTURER_NAME -> skuNotChosenVariation.manufacturer?.name.orNullIfBlank()?.let { JustText(it) }
                AbstractSku.SkuSource.EMPTY -> null
            }
        }

        /**
         * A themed unit price renders its own text for the current theme. Any other unit price is
         * read as a RegularUnitPrice, and its label value and the unit price go to
         * getUnitPriceLabel.
         */
        override fun getPriceMapText(sku: ContentSectionItemListingSku): SpannableString {
            return when (val price = sku.unitPrice) {
                is ThemedUnitPrice -> {
                    SpannableString(price.text.toSpannedString(EncodingConfig.isDarkTheme(context)))
                }

                else -> {
                    SpannableString(priceFormatter.getUnitPriceLabel((sku.unitPrice as RegularUnitPrice).label.value, sku.unitPrice))
                }
            }
        }

        override fun getPriceWithoutVatText(sku: ContentSectionItemListingSku): String {
            // Fills the template with the minimum VAT-free price. hasPriceWithoutVat shows this
            // row only when that value is above 0.
            return context.getString(R.string.price_without_vat_template, priceFormatter.buildPrice(sku.vatFreePriceMin, false))
        }

        override fun getDescriptionText(sku: ContentSectionItemListingSku): ProgressiveText? {
            return getAlternateSku(sku).textSubtitle
        }

        override fun getSecondaryBadge(sku: ContentSectionItemListingSku): ThemedBadge? = sku.resolveVariant().badge

        override fun getPrimaryBadge(sku: ContentSectionItemListingSku): ThemedBadge? = sku.advertisingBadge

        override fun getLeadingIconText(sku: ContentSectionItemListingSku): TextWithLeadingIcon? = sku.resolveVariant().outletInfo

        override fun hasShops(sku: ContentSectionItemListingSku) = sku.resolveVariant().shopCount > 0

        override fun getExtendedBadge(sku: ContentSectionItemListingSku): ExtendedBadge? {
            return sku.resolveVariant().bottomBadge
        }

        /**
         * Uses the resolved variant. With more than one shop, for example 3, the multiple-shops
         * format is filled with 3. With one or none, a non-empty first-product shop name uses the
         * single-name format. Otherwise the result is an empty string.
         */
        override fun getShopsValue(sku: ContentSectionItemListingSku): String {
            val resolved = sku.resolveVariant()
            if (resolved.shopCount > 1) {
                return context.getString(R.string.listing_shops_format_multiple, resolved.shopCount)
            }
            if (!resolved.firstProduct?.shopName.isNullOrEmpty()) {
                return context.getString(R.string.listing_shops_format_single_name, resolved.firstProduct?.shopName)
            }
            return ""
        }

        /**
         * An absent spec summary gives an empty string.
         */
        override fun getSpecificationsText(sku: ContentSectionItemListingSku): String = sku.specSummary?.value ?: ""

        /**
         * The variation count may be null and is passed to the format as it is.
         */
        override fun getVariationsCountText(sku: ContentSectionItemListingSku): String =
            context.getString(R.string.listing_variations_counters_format, sku.variation?.count)

        override fun getAlternateSku(sku: ContentSectionItemListingSku): ContentSectionItemListingSku {
            return sku.resolveVariant()
        }

        override fun isComparable(sku: ContentSectionItemListingSku): Boolean = sku.isComparable
        override val isFavoriteEnabled: Boolean get() = true
        override fun isBuyableOnline(sku: ContentSectionItemListingSku): Boolean = sku.resolveVariant().isFavorite
        override fun hasInstallmentsInfo(sku: ContentSectionItemListingSku): Boolean = sku.installmentsInfo != null
        override fun hasVariationsIndicator(sku: ContentSectionItemListingSku): Boolean = sku.variation?.isMultiple ?: false
        override fun hasCategoryName(sku: ContentSectionItemListingSku): Boolean = sku.categoryName != null
        override fun hasSecondaryBadge(sku: ContentSectionItemListingSku): Boolean = sku.resolveVariant().badge != null
        /**
         * Needs both an advertising badge and an action on its light form.
         */
        override fun hasPrimaryBadge(sku: ContentSectionItemListingSku): Boolean =
            sku.advertisingBadge != null && sku.advertisingBadge?.light?.action != null

        /**
         * True only for a regular unit price whose value is a DiscountedPrice that drops. For
         * example, initial 12.0 and value 10.0 give 2.0 > 0, so true, while equal values give
         * false. Any other unit price type returns false early.
         */
        override fun hasBaseUnitPrice(sku: ContentSectionItemListingSku): Boolean {
            val discountedPrice = (sku.unitPrice as? RegularUnitPrice)?.value as? DiscountedPrice ?: return false
            return discountedPrice.initialValue - discountedPrice.value > 0.0
        }

        override fun getTitleText(sku: ContentSectionItemListingSku): ProgressiveText? = JustText(sku.resolveVariant().name.displayName)
        override fun getFooterText(sku: ContentSectionItemListingSku): GarneBex? = sku.shippingCaption
        override fun isShowBookCover(sku: ContentSectionItemListingSku): Boolean = sku.showBookCover
        /** The initial price shows beside the price of a discounted variant. */
        override fun hasBasePrice(sku: ContentSectionItemListingSku): Boolean = sku.resolveVariant().price is DiscountedPrice

        // Returns the variant the user picked for this SKU, or the SKU itself when none is picked
        fun ContentSectionItemListingSku.resolveVariant(): ContentSectionItemListingSku {
            // A variation list that is present but empty offers nothing to pick, so the SKU
            // resolves to itself. A null list moves on to the lookup.
            if (variation?.skus?.isEmpty() == true) return this

            // Looks up by this SKU's own baseObjectId and skuContext, which must match the
            // parentId and parentSkuContext key written by onVariationSelected. With no stored
            // pick, the SKU resolves to itself.
            val variant = selectedVariants[VariationKey(this.baseObjectId, this.skuContext)] ?: return this
            // When the parent's own id was picked, the parent is returned without scanning the
            // variants.
            if (variant == this.baseObjectId) return this
            // Returns the first variant with the stored id. If none has it, or the list is null,
            // the SKU itself is returned.
            return variation?.skus?.firstOrNull { it.baseObjectId == variant } ?: this
        }

        override fun hasVariations(sku: ContentSectionItemListingSku): Boolean = sku.variation?.isMultiple ?: false
        override fun hasRatings(sku: ContentSectionItemListingSku): Boolean = sku.isReviewable && sku.ratingScore != null
        override fun hasTextSubtitleContent(sku: ContentSectionItemListingSku): Boolean = getAlternateSku(sku).textSubtitle != null
        override fun getVariationsLabel(sku: ContentSectionItemListingSku): GarneBex? = sku.variationsLabel
        override fun isSponsored(sku: ContentSectionItemListingSku): Boolean = false
        /**
         * Reads the same showBookCover flag as isShowBookCover.
         */
        override fun isHighlighted(sku: ContentSectionItemListingSku): Boolean = sku.showBookCover
        override fun hasSpecifications(sku: ContentSectionItemListingSku): Boolean = sku.specSummary != null
        override fun hasRatingScore(sku: ContentSectionItemListingSku): Boolean = sku.isReviewable && sku.ratingScore != null
        /**
         * The VAT-free price row needs a minimum value above 0.0. For example, 0.0 hides the row.
         */
        override fun hasPriceWithoutVat(sku: ContentSectionItemListingSku): Boolean = sku.vatFreePriceMin.value > 0.0
        override fun hasUnitPrice(sku: ContentSectionItemListingSku): Boolean = sku.unitPrice != null
        /**
         * Add to cart needs both the e-commerce enabled flag and the e-commerce available flag.
         */
        override fun isAddToCartAvailable(sku: ContentSectionItemListingSku): Boolean = sku.eCommerceEnabled && sku.eCommerceAvailable
    }

    private fun onEmptyClick(it: View) {}
    /**
     * Returning true marks the long press as handled.
     */
    private fun onEmptyLongClick(it: View) = true
    private fun onSkuClicked(sku: ContentSectionItemListingSku, it: View) {
        // Runs inside the presenter's scope because resolveVariant is a member extension there. A
        // click therefore reports the picked variant when one is stored.
        onEvent(PushNotificationReportDataSource(cellPresenter.run { sku.resolveVariant() }))
    }
}
