/*
 * Adapts a ContentSectionItemSku to the hooks of SkuCellBindingBase, so that each hook reads a
 * field of the item, formats it through the PriceFormatter, or returns a fixed value. The item's
 * layout drives most of the choices: the span and hairlines, add-to-cart, base price, ratings and
 * the image sizing. Prices come either from themed text, rendered for the current light or dark
 * theme, or from the formatter. Image rendering first reshapes the ImageView for LARGE_LIST or
 * LIST_VIDEO and then loads the item image with caching disabled.
 */
package app.listing.cell

import android.content.Context
import android.content.res.Resources
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import ui.home.composables.ListingVariationUiItem
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.utils.PriceFormatter
import gr.vallarel.widgets.indicators.PagerIndicators
import app.listing.sku.CellDataSource
import app.listing.sku.ListingSkuCellSize
import app.listing.sku.SkuCellBindingBase
import coil3.request.placeholder
import app.view.ktx.disableCache
import app.view.ktx.loadImage
import app.ui.style.ContentSectionLayout
import app.ui.style.ContentSectionLayout.*
import app.home.sections.PriceInfo
import vallarel.sdk.domain.entities.cart.Unavailable
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.cart.ExtendedBadge
import vallarel.sdk.domain.entities.category.ThemedUnitPrice
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.listing.ListingSkuCellLayoutType
import vallarel.sdk.domain.entities.section.DiscountedThemedPrice
import vallarel.sdk.domain.entities.section.ThemedPrice
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku
import vallarel.sdk.domain.entities.sku.TextWithLeadingIcon
import utils.isDarkTheme
import garnebex.toSpannedString

/**
 * The discount checker is asked on every hasBasePrice call and its answer is not stored, so a
 * changed answer shows on the next bind.
 */
class ContentSectionSkuCell(
    listingSkuCellComponentsFactory: CellDataSource,
    adapterCellDataProvider: PriceFormatter,
    private val context: Context,
    private val resources: Resources,
    private val isAtLeastOneWithDiscount: DiscountChecker,
    private val isFavoriteDarkBackgroundEnabled: Boolean = false,
    val isLoggedIn: Boolean = false
) : SkuCellBindingBase<ContentSectionItemSku>(listingSkuCellComponentsFactory, { 1 }) {
    // Holds the constructor's PriceFormatter; every price, unit-price and shop-independent
    // formatting call goes through it.
    private val cellDataProvider: PriceFormatter = adapterCellDataProvider

    override fun getAlternateSku(item: ContentSectionItemSku): ContentSectionItemSku? = null

    override fun getPrimaryBadge(item: ContentSectionItemSku): ThemedBadge? = item.advertisingBadge

    override fun getSecondaryBadge(item: ContentSectionItemSku): ThemedBadge? = item.badge

    // Only a PriceInfo price gets formatted with its currency; any other price type, or no price
    // at all, yields an empty string.
    override fun getPriceValue(item: ContentSectionItemSku): String {
        val price = item.price

        return if (price is PriceInfo) cellDataProvider.formatWithCurrency(price) else ""
    }

    override fun getBaseUnitPriceValue(item: ContentSectionItemSku): CharSequence =
        cellDataProvider.getUnitPriceText(item)

    override fun getExtendedBadge(item: ContentSectionItemSku): ExtendedBadge? = item.bottomBadge

    override fun getCampaignTracking(item: ContentSectionItemSku): CampaignTracking? = item.campaignTracking

    override fun getHighlightText(item: ContentSectionItemSku): ProgressiveText? = item.categoryName

    override fun getPriceUnavailableText(item: ContentSectionItemSku): String =
        (item.availability as Unavailable).reason

    override fun getLeadingIconText(item: ContentSectionItemSku): TextWithLeadingIcon? = item.outletInfo

    override fun getTitleText(item: ContentSectionItemSku): ProgressiveText? = item.name

    // Maps the layout to a span value: LARGE_LIST and LIST_VIDEO give 1, the eight listed layouts
    // give 2, and every other layout, LIST included, gives 3. Hairlines are shown for every layout
    // except LIST, so LIST gets span 3 with no hairlines and MEDIUM_LIST gets span 2 with
    // hairlines.
    override fun getGridSpan(item: ContentSectionItemSku): ListingSkuCellSize {
        val span = when (item.layout) {
            LARGE_LIST,
            LIST_VIDEO -> 1
            EXTRA_LARGE_LIST,
            LINE,
            MEDIUM_LIST,
            SMALL_LIST,
            LIST_CONNECTED,
            LIST_WITH_MAIN_INNER_SECTION,
            RESPONSIVE_ROW,
            LARGE_RESPONSIVE_ROW -> 2
            else -> 3
        }

        val shouldShowHairLines = item.layout != LIST

        return ListingSkuCellSize(span, shouldShowHairLines)
    }

    // Favorites are offered exactly when the cell was built with isLoggedIn set.
    override val isFavoriteEnabled get() = isLoggedIn

    // A ThemedUnitPrice is rendered as spans for the theme found on the context at call time, so
    // the result follows a dark-mode switch on the next bind; any other unit price falls back to
    // the formatter's label.
    override fun getPriceMapText(item: ContentSectionItemSku): SpannableString {
        val unitPrice = item.unitPrice

        return if (unitPrice is ThemedUnitPrice) {
            SpannableString(unitPrice.text.toSpannedString(context.isDarkTheme()))
        } else {
            SpannableString(cellDataProvider.getSkuUnitPriceLabel(item))
        }
    }

    override fun getVariationsCountText(item: ContentSectionItemSku): String {
        return ""
    }

    override fun getVariationsLabel(item: ContentSectionItemSku): GarneBex? {
        return null
    }

    override fun hasVariations(item: ContentSectionItemSku): Boolean {
        return false
    }

    // LINE and LIST_CONNECTED always allow add-to-cart, LIST and EXTRA_LARGE_LIST only when
    // ecommerceAvailable is set, and every other layout never does. Because && binds tighter than
    // ||, the last term groups correctly without parentheses.
    override fun isAddToCartAvailable(item: ContentSectionItemSku): Boolean {
        return item.layout in listOf(
            ContentSectionLayout.LINE,
            ContentSectionLayout.LIST_CONNECTED
        ) ||
            (item.layout == ContentSectionLayout.LIST && item.ecommerceAvailable) ||
            item.layout == ContentSectionLayout.EXTRA_LARGE_LIST && item.ecommerceAvailable
    }

    // The primary badge counts as present only when its light variant carries an action, even
    // though getPrimaryBadge returns the badge whenever it exists.
    override fun hasPrimaryBadge(item: ContentSectionItemSku): Boolean {
        return item.advertisingBadge?.light?.action != null
    }

    override fun hasSecondaryBadge(item: ContentSectionItemSku): Boolean {
        return item.badge != null
    }

    // Only the five listed layouts can show a base price. The item also needs a PriceInfo price or
    // a future-unavailable state, and the checker is called last, only when that first condition
    // holds.
    override fun hasBasePrice(item: ContentSectionItemSku): Boolean {
        return when (item.layout) {
            LARGE_LIST,
            EXTRA_LARGE_LIST,
            LINE,
            SMALL_LIST,
            LIST -> {
                (item.price is PriceInfo || canShowFutureUnavailable(item)) && isAtLeastOneWithDiscount.hasDiscount()
            }
            else -> false
        }
    }

    override fun hasBaseUnitPrice(item: ContentSectionItemSku): Boolean {
        return cellDataProvider.hasDiscountedUnitPrice(item)
    }

    override fun isShowBookCover(item: ContentSectionItemSku): Boolean {
        return item.showBookCover
    }

    override fun hasCategoryName(item: ContentSectionItemSku): Boolean {
        return true
    }

    override fun isComparable(item: ContentSectionItemSku): Boolean {
        return item.isComparable
    }

    override fun isSponsored(item: ContentSectionItemSku): Boolean {
        return false
    }

    override fun isHighlighted(item: ContentSectionItemSku): Boolean {
        return item.bottomBadge != null
    }

    override fun onVariationSelected(listingVariation: ListingVariationUiItem) = Unit

    override fun getPriceWithoutVatText(item: ContentSectionItemSku): String {
        return ""
    }

    // A missing score or count is formatted as 0, so the string is always produced.
    override fun getReviewsCountText(item: ContentSectionItemSku): String {
        val itemCount = item.ratingScore?.ratingCount?.value ?: 0

        return context.getString(R.string.listing_reviews_counters_format, itemCount)
    }

    // Both helpers return the ImageView they were called on, so target is always the given view,
    // possibly with changed layout params. A placeholder is set only when one is passed.
    override fun renderImage(item: ContentSectionItemSku, imageView: ImageView, placeholder: Int?) {
        val target = when (item.layout) {
            ContentSectionLayout.LARGE_LIST ->
                imageView.applyCarouselAspectRatio()
            ContentSectionLayout.LIST_VIDEO -> {
                val noImageWidth = resources.getDimensionPixelSize(
                    R.dimen.cell_content_section_item_small_list_no_image_driven_width_short_video
                )
                val noImageHeight = resources.getDimensionPixelSize(
                    R.dimen.cell_content_section_item_small_list_no_image_driven_height_short_video
                )
                imageView.applyShortVideoLayout(
                    noImageWidth,
                    noImageHeight,
                    item
                )
            }
            else -> imageView
        }

        target.loadImage(item.image) {
            placeholder?.let { this.placeholder(it) }
            disableCache()
        }
    }

    override fun renderImages(
        item: ContentSectionItemSku,
        imagesRecycler: RecyclerView,
        imageIndicators: PagerIndicators?,
        pagerSnapHelper: PagerSnapHelper,
        onItemClick: (View) -> Unit
    ) = Unit

    // Falls back to 0f when the score or its value is absent.
    override fun getRatingScore(item: ContentSectionItemSku): Float {
        return item.ratingScore?.ratingValue?.value ?: 0f
    }

    override fun getFooterText(item: ContentSectionItemSku): GarneBex? {
        return null
    }

    // A first product name wins over the count. Without it, a count of 3 uses the multiple format,
    // 1 uses the single format, and 0 or less gives an empty string, which matches hasShops
    // returning false in that case.
    override fun getShopsValue(item: ContentSectionItemSku): String {
        val productName = item.firstProductName

        return when {
            productName != null -> context.getString(R.string.listing_shops_format_single_name, productName.value)
            item.shopCount > 1 -> context.getString(R.string.listing_shops_format_multiple, item.shopCount)
            item.shopCount == 1 -> context.getString(R.string.listing_shops_format_single, item.shopCount)
            else -> ""
        }
    }

    override fun getSpecificationsText(item: ContentSectionItemSku): String {
        return item.specsSummary?.value ?: ""
    }

    override fun getDescriptionText(item: ContentSectionItemSku): ProgressiveText? {
        return item.textSubtitle
    }

    override fun hasShops(item: ContentSectionItemSku): Boolean {
        return item.firstProductName != null || item.shopCount > 0
    }

    // Themed and discounted themed prices are rendered for the current theme, and every other
    // price type is built by the formatter.
    override fun getPriceMapValue(item: ContentSectionItemSku, layoutType: ListingSkuCellLayoutType): SpannableString {
        val price = item.price

        return when (price) {
            is ThemedPrice -> SpannableString(price.text.toSpannedString(context.isDarkTheme()))
            is DiscountedThemedPrice -> SpannableString(price.text.toSpannedString(context.isDarkTheme()))
            else -> cellDataProvider.buildSkuPrice(item)!!
        }
    }

    override fun hasVariationsIndicator(item: ContentSectionItemSku): Boolean {
        return false
    }

    override fun hasSpecifications(item: ContentSectionItemSku): Boolean {
        return item.specsSummary != null
    }

    override fun isBuyableOnline(item: ContentSectionItemSku): Boolean {
        return item.isFavorited ?: false
    }

    // Any Unavailable availability counts as future-unavailable, and hasPrice turns false for such
    // items even when a price is set.
    override fun hasFutureUnavailable(item: ContentSectionItemSku): Boolean {
        return item.availability is Unavailable
    }

    // Mirrors the isFavoriteDarkBackgroundEnabled constructor flag.
    override val isPlaceholderEnabled: Boolean
        get() = isFavoriteDarkBackgroundEnabled

    override fun hasPrice(item: ContentSectionItemSku): Boolean {
        return item.price != null && !hasFutureUnavailable(item)
    }

    override fun hasPriceWithoutVat(item: ContentSectionItemSku): Boolean {
        return false
    }

    override fun hasRatings(item: ContentSectionItemSku): Boolean {
        return item.ratingScore?.ratingValue?.value ?: 0f > 0f &&
            item.layout in listOf(
            LIST,
            LINE,
            LIST_WITH_MAIN_INNER_SECTION,
            MEDIUM_LIST,
            LARGE_LIST,
            RESPONSIVE_ROW
        )
    }

    // Unlike hasRatings, this also accepts LIST_VIDEO and needs only a rating score object, not a
    // positive value.
    override fun hasRatingScore(item: ContentSectionItemSku): Boolean {
        return item.ratingScore != null &&
            item.layout in listOf(
            LIST,
            LINE,
            LIST_WITH_MAIN_INNER_SECTION,
            LIST_VIDEO,
            MEDIUM_LIST,
            LARGE_LIST,
            RESPONSIVE_ROW
        )
    }

    override fun hasTextSubtitleContent(item: ContentSectionItemSku): Boolean {
        return item.textSubtitle != null
    }

    override fun getBaseUnitPriceText(item: ContentSectionItemSku): ProgressiveText? {
        return item.name
    }

    override fun hasUnitPrice(item: ContentSectionItemSku): Boolean {
        return cellDataProvider.hasUnitPrice(item)
    }

    // Inside a ConstraintLayout, the ratio is applied with the height constrained. Otherwise the
    // height is computed from the set width, so a width of 300 px gives a height of 400 px.
    private fun ImageView.applyCarouselAspectRatio(): ImageView {
        if (layoutParams is ConstraintLayout.LayoutParams) {
            (layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "H,$CAROUSEL_IMAGE_RATIO"
        } else {
            // outside a ConstraintLayout the height is derived from the width
            val params = layoutParams as ViewGroup.MarginLayoutParams
            val width = params.width
            params.height = (width * CAROUSEL_RATIO_MULTIPLIER).toInt()
        }

        return this
    }

    // Tags the view with the item's action before sizing it.
    private fun ImageView.applyShortVideoLayout(
        widthNonImageDriven: Int,
        heightNonImageDriven: Int,
        contentSectionSku: ContentSectionItemSku
    ): ImageView {
        tag = contentSectionSku.action
        if (contentSectionSku.isImageDriven) {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Replaces the previous params entirely, so any earlier margins or constraints are
            // dropped. The new params fill the parent with a 3:4 ratio, height constrained, pinned
            // to all four sides.
            val newParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            newParams.dimensionRatio = "H, 3:4"
            newParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            newParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            newParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            newParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams = newParams
        } else {
            // Non-image-driven items get the fixed pixel size read from the short-video
            // dimensions.
            layoutParams.width = widthNonImageDriven
            layoutParams.height = heightNonImageDriven
        }
        return this
    }

    companion object {
        /**
         * Width to height of 0.75 to 1, used as the ConstraintLayout dimension ratio.
         */
        private const val CAROUSEL_IMAGE_RATIO = "0.75:1"
        /**
         * The inverse of 0.75, giving the height for a known width when no ConstraintLayout is
         * involved.
         */
        private const val CAROUSEL_RATIO_MULTIPLIER = 1.3333334f
    }
}
