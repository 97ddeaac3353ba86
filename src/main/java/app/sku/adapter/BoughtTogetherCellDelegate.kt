/*
 * Adapts a BoughtTogetherSkuItem to the SkuCellBindingBase contract. It fills the title, the
 * category highlight, the price, the rating and the image from the item, and turns most other cell
 * features off by returning null, empty text or false. Prices are formatted by the
 * PriceFormatter's buildMinimumPrice. The reviews string and the image height come from the
 * Context. The has* checks decide which rows are kept; hasBasePrice and hasRatings also defer to
 * the base class's shouldReserveSpace.
 */
package app.sku.adapter

import android.content.Context
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.domain.util.orNullIfBlank
import app.listing.sku.CellDataSource
import app.listing.sku.ListingSkuCellSize
import app.listing.sku.SkuCellBindingBase
import app.view.ktx.loadImage
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.vertical.adapter.presentation.fbt.BoughtTogetherSkuItem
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
import vallarel.sdk.domain.entities.sku.TextWithLeadingIcon
import ui.home.composables.ListingVariationUiItem

/**
 * Both the PriceFormatter and the Context are kept for the life of the delegate. The first formats
 * every price shown, and the second resolves the reviews string and the image height.
 */
class BoughtTogetherCellDelegate(
    listingSkuCellComponentsFactory: CellDataSource,
    private val adapterCellDataProvider: PriceFormatter,
    private val context: Context
) : SkuCellBindingBase<BoughtTogetherSkuItem>(listingSkuCellComponentsFactory, null) {

    override fun hasPrimaryBadge(t: BoughtTogetherSkuItem): Boolean = false

    override fun getAlternateSku(t: BoughtTogetherSkuItem): BoughtTogetherSkuItem? = null

    override fun getCampaignTracking(t: BoughtTogetherSkuItem): CampaignTracking? = null

    override fun getExtendedBadge(t: BoughtTogetherSkuItem): ExtendedBadge? = null

    override fun getFooterText(t: BoughtTogetherSkuItem): GarneBex? = null

    fun getTrailingText(t: BoughtTogetherSkuItem): GarneBex? = null

    /**
     * The category name fills the highlight slot, and hasCategoryName reports true for every item
     * to match.
     */
    override fun getHighlightText(t: BoughtTogetherSkuItem): ProgressiveText? = t.categoryName

    override fun getLeadingIconText(t: BoughtTogetherSkuItem): TextWithLeadingIcon? = null

    /**
     * This empty span keeps the price-map label blank, while getPriceMapValue carries the
     * formatted price.
     */
    override fun getPriceMapText(t: BoughtTogetherSkuItem): SpannableString = SpannableString("")

    /**
     * getPriceValue returns this same formatted value as plain text, so the two never differ.
     */
    override fun getPriceMapValue(t: BoughtTogetherSkuItem, layoutType: ListingSkuCellLayoutType): SpannableString =
        adapterCellDataProvider.buildMinimumPrice(t.price)

    override fun getPrimaryBadge(t: BoughtTogetherSkuItem): ThemedBadge? = null

    override fun getBaseUnitPriceText(t: BoughtTogetherSkuItem): ProgressiveText? = null

    override fun getVariationsLabel(t: BoughtTogetherSkuItem): GarneBex? = null

    override fun isShowBookCover(t: BoughtTogetherSkuItem): Boolean = false

    override fun getPriceValue(t: BoughtTogetherSkuItem): String =
        adapterCellDataProvider.buildMinimumPrice(t.price).toString()

    override fun getPriceUnavailableText(t: BoughtTogetherSkuItem): String = ""

    override fun getPriceWithoutVatText(t: BoughtTogetherSkuItem): String = ""

    /**
     * A missing rating score or value yields 0f, so a real score of 0f cannot be told apart from
     * no rating here; hasRatingScore reports that case separately.
     */
    override fun getRatingScore(t: BoughtTogetherSkuItem): Float = t.ratingScore?.ratingValue?.value ?: 0f

    override fun getReviewsCountText(t: BoughtTogetherSkuItem): String {
        // With no rating data the count falls back to 0, so the format string still receives an
        // integer. For example, a null ratingScore formats listing_reviews_counters_format with 0.
        val ratingCount = t.ratingScore?.ratingCount?.value ?: 0
        return context.getString(R.string.listing_reviews_counters_format, ratingCount)
    }

    override fun getSecondaryBadge(t: BoughtTogetherSkuItem): ThemedBadge? = null

    override fun getShopsValue(t: BoughtTogetherSkuItem): String = ""

    override fun getSpecificationsText(t: BoughtTogetherSkuItem): String = ""

    override fun getBaseUnitPriceValue(t: BoughtTogetherSkuItem): SpannableString = SpannableString("")

    /**
     * Returns null instead of an empty JustText whenever orNullIfBlank gives null for the name.
     */
    override fun getTitleText(t: BoughtTogetherSkuItem): ProgressiveText? =
        t.name.orNullIfBlank()?.let { name ->
            JustText(text = name)
        }

    override fun getVariationsCountText(t: BoughtTogetherSkuItem): String = ""

    override fun getGridSpan(t: BoughtTogetherSkuItem): ListingSkuCellSize = ListingSkuCellSize(2, true)

    override fun hasBaseUnitPrice(t: BoughtTogetherSkuItem): Boolean = false

    override fun hasCategoryName(t: BoughtTogetherSkuItem): Boolean = true

    override fun hasFutureUnavailable(t: BoughtTogetherSkuItem): Boolean = false

    /**
     * hasFutureUnavailable is always false in this class, so in practice this is only a null check
     * on price.
     */
    override fun hasPrice(t: BoughtTogetherSkuItem): Boolean = t.price != null && !hasFutureUnavailable(t)

    /**
     * Unlike hasPrice, this is also true when the base class's shouldReserveSpace asks for the row
     * to be kept, even with no price.
     */
    override fun hasBasePrice(t: BoughtTogetherSkuItem): Boolean = t.price != null || shouldReserveSpace(t)

    override fun hasPriceWithoutVat(t: BoughtTogetherSkuItem): Boolean = false

    override fun hasRatingScore(t: BoughtTogetherSkuItem): Boolean = t.ratingScore != null

    /**
     * Same pattern as hasBasePrice: the ratings row is kept for reserved space even when
     * ratingScore is null.
     */
    override fun hasRatings(t: BoughtTogetherSkuItem): Boolean = t.ratingScore != null || shouldReserveSpace(t)

    override fun hasSecondaryBadge(t: BoughtTogetherSkuItem): Boolean = false

    override fun isAddToCartAvailable(t: BoughtTogetherSkuItem): Boolean = false

    override val isFavoriteEnabled: Boolean = false

    override fun hasVariations(t: BoughtTogetherSkuItem): Boolean = false

    override fun isBuyableOnline(t: BoughtTogetherSkuItem): Boolean = false

    override fun isHighlighted(t: BoughtTogetherSkuItem): Boolean = false

    override fun isSponsored(t: BoughtTogetherSkuItem): Boolean = t.selected

    override fun hasVariationsIndicator(t: BoughtTogetherSkuItem): Boolean = false

    override fun canShowAddToCart(t: BoughtTogetherSkuItem): Boolean = false

    override fun hasShops(t: BoughtTogetherSkuItem): Boolean = false

    override fun hasSpecifications(t: BoughtTogetherSkuItem): Boolean = false

    override fun hasUnitPrice(t: BoughtTogetherSkuItem): Boolean = false

    override fun onVariationSelected(listingVariation: ListingVariationUiItem) = Unit

    /**
     * Every item except the one flagged isLastItem reports trailing text.
     */
    override fun hasTrailingText(t: BoughtTogetherSkuItem) = !t.isLastItem

    override fun renderImage(t: BoughtTogetherSkuItem, imageView: ImageView, placeholder: Int?) {
        // The height is forced from a dimension before loading, so every cell's image area has the
        // same height whatever picture is loaded.
        imageView.layoutParams.height = context.resources.getDimensionPixelSize(R.dimen.tile_cell_home_image_height)
        imageView.loadImage(t.imgUrl) {
            // A null placeholder leaves the request without one rather than passing a default.
            placeholder?.let { resId ->
                placeholder(resId)
            }
        }
    }

    /**
     * This cell never binds the image pager; renderImage alone shows the picture.
     */
    override fun renderImages(
        t: BoughtTogetherSkuItem,
        imagesRecycler: RecyclerView,
        imageIndicators: PagerIndicators?,
        pagerSnapHelper: PagerSnapHelper,
        onItemClick: (View) -> Unit
    ) = Unit
}
