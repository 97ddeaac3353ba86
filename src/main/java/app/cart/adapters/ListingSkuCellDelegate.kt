/*
 * Adapts a Sku to the shared SkuCellBindingBase cell so it can be shown as a compact product tile.
 * Most hooks return constants that turn features off (badges, shops, variations, favorites, VAT
 * and unit prices). The rest read the Sku's minPrice, review, name, category, image and features.
 * Prices are formatted through the PriceFormatter held as adapterCellDataProvider, and strings and
 * the image height come from the given Context. Several has-checks also consult
 * hasAlternativePrice, which is false for every Sku because getAlternateSku returns null, so those
 * checks reduce to the Sku's own fields.
 */
package app.cart.adapters

import android.content.Context
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.domain.util.orNullIfBlank
import app.listing.sku.CellDataSource
import app.listing.sku.ListingSkuCellSize
import app.listing.sku.SkuCellBindingBase
import app.view.ktx.loadUrlWithBuilder
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.utils.PriceFormatter
import gr.vallarel.widgets.indicators.PagerIndicators
import coil3.request.placeholder
import vallarel.sdk.domain.entities.cart.ExtendedBadge
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.listing.ListingSkuCellLayoutType
import vallarel.sdk.domain.entities.sku.AbstractSku
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.sku.TextWithLeadingIcon
import ui.home.composables.ListingVariationUiItem

class ListingSkuCellDelegate(
    listingSkuCellComponentsFactory: CellDataSource,
    private val context: Context,
    private val adapterCellDataProvider: PriceFormatter
) : SkuCellBindingBase<Sku>(
    listingSkuCellComponentsFactory, { 1 }
) {
    override fun getBaseUnitPriceValue(cell: Sku): CharSequence = ""

    override fun hasShops(cell: Sku) = false
    override fun hasSpecifications(cell: Sku) = false
    override fun onVariationSelected(listingVariation: ListingVariationUiItem) {
    }

    override fun hasVariationsIndicator(cell: Sku) = false

    override fun renderImages(
        data: Sku,
        imagesRecycler: RecyclerView,
        imageIndicators: PagerIndicators?,
        pagerSnapHelper: PagerSnapHelper,
        onItemClick: (View) -> Unit
    ) {
    }

    // Fixed count, independent of how many images the Sku carries; renderImages leaves the image
    // pager untouched.
    override val imageCount get() = 4

    // The height is overwritten from a dimension resource on every render, whatever height the
    // view's layout gave it.
    override fun renderImage(data: Sku, view: ImageView, placeholderDrawableId: Int?) {
        view.layoutParams.height =
            context.resources.getDimensionPixelSize(R.dimen.tile_cell_home_image_height)

        // The url is null when the Sku has no main image, and a placeholder is applied only when a
        // drawable id is supplied.
        view.loadUrlWithBuilder(
            data = data.skuImages.main?.url,
            builder = {
                if (placeholderDrawableId != null) {
                    placeholder(placeholderDrawableId)
                }
            }
        )
    }

    override fun getPrimaryBadge(cell: Sku): ThemedBadge? = null

    override fun getSecondaryBadge(cell: Sku): ThemedBadge? = null

    override fun getShopsValue(cell: Sku): String = ""

    // The formatter's result is turned into plain text with toString, so no spans it may carry are
    // kept.
    override fun getPriceValue(cell: Sku): String =
        adapterCellDataProvider.buildPrice(
            cell.minPrice,
            false
        ).toString()

    override fun getExtendedBadge(cell: Sku): ExtendedBadge? = null

    override fun getCampaignTracking(cell: Sku): CampaignTracking? =
        cell.campaignTracking

    // This returns the same value as getTitleText. A null or blank name gives null, and "Milk"
    // gives JustText("Milk", null).
    override fun getBaseUnitPriceText(cell: Sku): ProgressiveText? =
        cell.name.orNullIfBlank()?.let { JustText(it, null) }

    override fun getHighlightText(cell: Sku): ProgressiveText? = cell.categoryName

    override fun getTitleText(cell: Sku): ProgressiveText? =
        cell.name.orNullIfBlank()?.let { JustText(it, null) }

    override fun getPriceUnavailableText(cell: Sku) = ""

    override fun getLeadingIconText(cell: Sku): TextWithLeadingIcon? = null

    // This uses the minimum-price format of the formatter, unlike getPriceValue; layoutType is not
    // consulted.
    override fun getPriceMapValue(cell: Sku, layoutType: ListingSkuCellLayoutType): SpannableString =
        adapterCellDataProvider.buildMinimumPrice(cell.minPrice)

    override fun getPriceWithoutVatText(cell: Sku) = ""

    // A missing review or rating count formats as 0.
    override fun getReviewsCountText(cell: Sku): String =
        context.getString(
            R.string.listing_reviews_counters_format,
            cell.review?.ratingCount?.value ?: 0
        )

    // Without a review this gives 0f, and hasRatingScore is then false.
    override fun getRatingScore(cell: Sku): Float =
        cell.review?.ratingValue?.value ?: 0f

    override fun getAlternateSku(cell: Sku): Sku? = null

    override fun getFooterText(data: Sku): GarneBex? = null

    override fun getSpecificationsText(cell: Sku) = ""

    // Every Sku gets the same cell size, whatever its content.
    override fun getGridSpan(cell: Sku) = ListingSkuCellSize(3, true)

    override fun getPriceMapText(cell: Sku): SpannableString = SpannableString("")

    override val isPlaceholderEnabled: Boolean
        get() = false

    override val isFavoriteEnabled: Boolean
        get() = false

    override fun getVariationsCountText(cell: Sku) = ""

    override fun getVariationsLabel(cell: Sku): GarneBex? = null

    override fun hasVariations(cell: Sku) = false

    // Add-to-cart depends only on the e-commerce feature flag, even though isBuyableOnline reports
    // false for every Sku.
    override fun isAddToCartAvailable(cell: Sku) =
        cell.hasFeature(AbstractSku.AbstractSkuAttribute.IS_ECOMMERCE_AVAILABLE)

    override fun hasPrimaryBadge(cell: Sku) = false

    override fun hasSecondaryBadge(cell: Sku) = false

    // Since hasAlternativePrice is always false here, this is true exactly when minPrice is
    // non-null.
    override fun hasBasePrice(cell: Sku) = cell.minPrice != null ||
            hasAlternativePrice(cell)

    override fun hasBaseUnitPrice(cell: Sku) = false

    override fun isShowBookCover(cell: Sku) = cell.showBookCover

    override fun isHighlighted(cell: Sku) = false

    // This is reported true for every Sku, independent of whether categoryName (the highlight
    // text) is null.
    override fun hasCategoryName(cell: Sku) = true

    override fun isSponsored(cell: Sku) = false

    override fun isBuyableOnline(cell: Sku) = false

    override fun hasFutureUnavailable(cell: Sku) = false

    override fun hasTrailingText(cell: Sku) = false

    // Since hasFutureUnavailable is false here, this also reduces to minPrice != null, the same as
    // hasBasePrice.
    override fun hasPrice(cell: Sku) = cell.minPrice != null &&
            !hasFutureUnavailable(cell)

    override fun hasPriceWithoutVat(cell: Sku) = false

    // Ratings appear for Skus with a review score or an alternative, but the score itself only for
    // Skus with a review score.
    override fun hasRatings(cell: Sku) =
        cell.review != null || hasAlternativePrice(cell)

    // This agrees with getRatingScore, which falls back to 0f when review is null.
    override fun hasRatingScore(cell: Sku) = cell.review != null

    // The alternative is the alternate Sku, which this cell never has.
    private fun hasAlternativePrice(cell: Sku) = getAlternateSku(cell) != null

    override fun hasUnitPrice(cell: Sku) = false
}
