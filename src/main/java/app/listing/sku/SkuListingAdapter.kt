/*
 * Turns Sku items into listing cells. Holder creation picks the layout from the current cell
 * components and hands those same components to the holder. Binding looks up the sku at the given
 * position and keeps only the payload actions whose skuId matches it, then tags the holder with
 * that sku. The nested SkuCellBinding implements the cell rules for Sku by reading fields off the
 * sku. It hands price and visibility formatting to PriceFormatter and image loading to
 * SkuGalleryBinder. One binding instance is shared by every holder this adapter creates.
 */
package app.listing.sku

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.addtocart.AddToCartSideEffect
import addtocart2.AddToCartProxy
import app.domain.util.orNullIfBlank
import com.niobiumlabs.android.apps.vallarel.R
import torrano.TorraNoProxy
import gr.vallarel.ui.listing.filterSkuActions
import gr.vallarel.utils.PriceFormatter
import gr.vallarel.utils.SkuGalleryBinder
import gr.vallarel.utils.ViewUtils
import gr.vallarel.widgets.indicators.PagerIndicators
import vallarel.sdk.domain.entities.cart.ExtendedBadge
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.listing.ListingSkuCellLayoutType
import vallarel.sdk.domain.entities.sku.AbstractSku
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.sku.TextWithLeadingIcon
import ui.home.composables.ListingVariationUiItem

class SkuListingAdapter(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val torraNoProxy: TorraNoProxy,
    private val onLongClickListener: View.OnLongClickListener,
    private val adapterCellDataProvider: PriceFormatter,
    private val renderImageUiCoordinator: SkuGalleryBinder,
    private val listingSkuCellComponentsFactory: CellDataSource,
    private val addToCartProxy: AddToCartProxy? = null,
    private val onAddToCartSideEffect: (AddToCartSideEffect) -> Unit = {}
) : AdapterDelegate<Sku>(context, inflater, onClickListener, null) {

    // Created once per adapter and passed to each bind; it has no per-item fields, so sharing it
    // across holders is consistent with how it is used.
    private val cellBinding = SkuCellBinding(
        listingSkuCellComponentsFactory,
        adapterCellDataProvider,
        renderImageUiCoordinator,
        context
    )

    // Read fresh on each access, so holders created after the components change use the new set.
    private val cellComponents: ListingSkuCellComponents get() = listingSkuCellComponentsFactory.getComponents()

    public override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The layout and the component set handed to the holder come from the same source, so the
        // inflated layout and the holder's expectations agree.
        val layout = cellComponents.layoutResId(context)
        val view = inflater.inflate(layout, parent, false)
        return SkuViewHolder<Sku>(
            view,
            clickListener,
            onLongClickListener,
            cellComponents,
            torraNoProxy = torraNoProxy,
            addToCartProxy = addToCartProxy,
            onAddToCartSideEffect = onAddToCartSideEffect
        )
    }

    public override fun onBindViewHolder(
        items: List<Sku>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The position indexes the items list directly and must be within its bounds.
        val sku = items[position]
        // If the payloads carry actions for sku ids 5 and 7 and this sku has id 7, only the action
        // for id 7 reaches bind.
        val actionsForSku = payloads.filterSkuActions().filter { it.skuId == sku.id }

        (holder as SkuViewHolder<Sku>).bind(sku, actionsForSku, cellBinding)
        // The tag is set after bind, so it always names the sku the holder was last bound to.
        holder.setTag(sku)
    }

    // The span count resolver always returns 1, so canShowVariations needs more than one
    // variation. Because hasVariations also returns false here, canShowVariations is false for
    // every Sku.
    class SkuCellBinding(
        listingSkuCellComponentsFactory: CellDataSource,
        private val adapterCellDataProvider: PriceFormatter,
        private val renderImageUiCoordinator: SkuGalleryBinder,
        private val context: Context
    ) : SkuCellBindingBase<Sku>(listingSkuCellComponentsFactory, { 1 }) {

        override fun getSpecificationsText(t: Sku): String {
            // The !! throws when specSummary is null; hasSpecifications tests the same field, so
            // this should run only after canShowSpecifications passes.
            return t.specSummary!!.value
        }

        override fun getBaseUnitPriceText(t: Sku): ProgressiveText? {
            // A blank result becomes null, so the cell gets no text for it; otherwise the string
            // is wrapped as JustText.
            return adapterCellDataProvider.getManufacturerOrName(t)
                .orNullIfBlank()
                ?.let(::JustText)
        }

        // The cell title is the sku's name; a blank name gives no title.
        override fun getTitleText(t: Sku): ProgressiveText? = t.name.orNullIfBlank()?.let(::JustText)

        override fun getPriceMapText(t: Sku): SpannableString {
            // Wraps the formatter's label without adding any spans.
            return SpannableString(adapterCellDataProvider.getSkuUnitPriceLabelFor(t))
        }

        override fun getVariationsCountText(t: Sku): String {
            // The count is inserted into a string resource, so its wording follows the current
            // locale.
            return context.getString(
                R.string.listing_variations_counters_format,
                t.variationCount
            )
        }

        // A null label keeps canShowVariationsLabel false for every Sku.
        override fun getVariationsLabel(t: Sku): GarneBex? = null

        // Selections are ignored, since this binding never shows variations.
        override fun onVariationSelected(listingVariation: ListingVariationUiItem) {}

        override fun renderImages(
            t: Sku,
            imagesRecycler: RecyclerView,
            imageIndicators: PagerIndicators?,
            pagerSnapHelper: PagerSnapHelper,
            onItemClick: (View) -> Unit
        ) {
            // All gallery work, including the indicators and the item click, is delegated to the
            // gallery binder.
            renderImageUiCoordinator.bindSku(
                t,
                imagesRecycler,
                imageIndicators,
                pagerSnapHelper,
                onItemClick
            )
        }

        override fun renderImage(t: Sku, imageView: ImageView, @DrawableRes placeholder: Int?) {
            // Only the sku's image list is passed on, and the placeholder is forwarded as given,
            // null included.
            renderImageUiCoordinator.bindImage(t.skuImages, imageView, placeholder)
        }

        // Always true, so canShowFavorite depends only on the FAVORITE component.
        override val isFavoriteEnabled: Boolean
            get() = true

        override fun hasShops(t: Sku): Boolean {
            // A shop count of zero or less hides the shops part.
            return t.shopCount > 0
        }

        override fun hasSpecifications(t: Sku): Boolean {
            return t.specSummary != null
        }

        override fun hasVariationsIndicator(t: Sku): Boolean {
            // Reads the sku's own flag, so the indicator can appear even though hasVariations is
            // false.
            return t.hasVariations
        }

        override fun hasVariations(t: Sku): Boolean {
            return false
        }

        override fun isAddToCartAvailable(t: Sku) = t.hasFeature(AbstractSku.AbstractSkuAttribute.IS_ECOMMERCE_AVAILABLE)

        override fun getPrimaryBadge(t: Sku): ThemedBadge? {
            // The advertising badge is the primary badge, and hasPrimaryBadge tests the same
            // field, so this is non-null whenever that check passes.
            return t.advertisingBadge
        }

        override fun getSecondaryBadge(t: Sku): ThemedBadge? {
            return t.badge
        }

        override fun hasPrimaryBadge(t: Sku): Boolean {
            return t.advertisingBadge != null
        }

        override fun hasSecondaryBadge(t: Sku): Boolean {
            return t.badge != null
        }

        override fun hasBasePrice(t: Sku) =
            t.basePrice.value > 0

        override fun hasBaseUnitPrice(t: Sku): Boolean {
            // Only View.VISIBLE counts as present; INVISIBLE and GONE from the formatter both hide
            // the base unit price.
            return adapterCellDataProvider.getSkuUnitPriceVisibility(t) == View.VISIBLE
        }

        override fun isShowBookCover(t: Sku): Boolean {
            return t.showBookCover
        }

        override fun isHighlighted(t: Sku): Boolean {
            return false
        }

        override fun hasCategoryName(t: Sku) =
            t.categoryName != null

        override fun isSponsored(t: Sku): Boolean {
            return false
        }

        override fun isBuyableOnline(t: Sku): Boolean {
            return t.isFavorited
        }

        // The future-unavailable part is keyed to the future-product feature.
        override fun hasFutureUnavailable(t: Sku): Boolean {
            return t.hasFeature(AbstractSku.AbstractSkuAttribute.IS_FUTURE_PRODUCT)
        }

        override fun hasPrice(t: Sku): Boolean {
            return t.hasFeature(AbstractSku.AbstractSkuAttribute.IS_REVIEWABLE)
        }

        override fun getPriceValue(t: Sku): String {
            // Formats the base price through the formatter and converts it with toString, so the
            // result is plain text.
            return adapterCellDataProvider.buildPrice(t.basePrice, false).toString()
        }

        override fun getBaseUnitPriceValue(t: Sku): CharSequence {
            return adapterCellDataProvider.getSkuUnitPriceText(t)
        }

        override fun hasPriceWithoutVat(t: Sku) =
            t.vatFreePriceMin.value > 0

        override fun getExtendedBadge(t: Sku): ExtendedBadge? {
            return null
        }

        override fun getCampaignTracking(t: Sku): CampaignTracking? {
            // Passed through unchanged; it is null when the sku carries no campaign data.
            return t.campaignTracking
        }

        // Shown only when the formatter makes the reviewable part visible and the sku has a review score.
        // hasRatingScore uses the same rule.
        override fun hasRatings(t: Sku) =
            adapterCellDataProvider.getReviewableVisibility(t) == View.VISIBLE && t.review != null

        override fun getHighlightText(t: Sku): ProgressiveText? {
            // The highlight reuses the category name, so hasCategoryName also tells whether a
            // highlight exists.
            return t.categoryName
        }

        override fun hasRatingScore(t: Sku) =
            adapterCellDataProvider.getReviewableVisibility(t) == View.VISIBLE && t.review != null

        override fun getPriceUnavailableText(t: Sku): String {
            // For example, a future-product sku gets the future prices title, while any other sku
            // gets the price-not-available text.
            val stringRes = if (t.hasFeature(AbstractSku.AbstractSkuAttribute.IS_FUTURE_PRODUCT)) {
                R.string.sku_prices_info_title_future
            } else {
                R.string.listing_price_not_available
            }
            return context.getText(stringRes).toString()
        }

        override fun getPriceMapValue(t: Sku, layoutType: ListingSkuCellLayoutType): SpannableString {
            // Both colours are resolved from the context's theme on every call and passed to the
            // formatter together with the two text styles.
            val badgeTextColor = ViewUtils.resolveColorAttr(context, R.attr.textNeutral7)
            val mapPriceColor = ViewUtils.resolveColorAttr(context, R.attr.textNeutral11)
            return adapterCellDataProvider.buildShopPrice(
                t,
                R.style.Caption_Medium_1,
                badgeTextColor,
                R.style.Value_Numerical_Medium_2,
                mapPriceColor
            )
        }

        override fun getShopsValue(t: Sku): String {
            // The shops text comes entirely from the formatter.
            return adapterCellDataProvider.getShopsText(t)
        }

        override fun hasUnitPrice(t: Sku): Boolean {
            // As with the base unit price, only View.VISIBLE from the formatter counts as having a
            // unit price.
            return adapterCellDataProvider.getUnitPriceVisibility(t) == View.VISIBLE
        }

        override fun getReviewsCountText(t: Sku): String {
            // A missing review or rating count falls back to 0, so a sku with no review still
            // formats a count of 0.
            val reviewsCount = t.review?.ratingCount?.value ?: 0
            return context.getString(R.string.listing_reviews_counters_format, reviewsCount)
        }

        override fun getRatingScore(t: Sku): Float {
            // Returns 0.0 when the review or its rating value is missing.
            return t.review?.ratingValue?.value ?: 0.0f
        }

        override fun getAlternateSku(t: Sku): Sku? {
            // Sku cells never have an alternate item.
            return null
        }

        override fun getLeadingIconText(t: Sku): TextWithLeadingIcon? {
            // The outlet info is passed through as the leading-icon text and may be null.
            return t.outletInfo
        }

        override fun getFooterText(t: Sku): GarneBex? {
            // Sku cells have no footer.
            return null
        }

        override fun getPriceWithoutVatText(t: Sku): String {
            // The formatted minimum VAT-free price is inserted into the template string;
            // hasPriceWithoutVat only allows this path when that price is above zero.
            return context.getString(
                R.string.price_without_vat_template,
                adapterCellDataProvider.buildPrice(t.vatFreePriceMin, false)
            )
        }
    }
}
