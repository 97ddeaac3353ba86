/*
 * Decides which optional parts of a listing cell appear for one item of type T, and declares the
 * hooks that supply each part's text, badges and images. Most canShow methods pass only when the
 * part is switched on in the current ListingSkuCellComponents and a per-item has check (or getter)
 * confirms the item has data for it. The title and image checks look only at the components, and
 * the favourite check pairs the component with one binding-wide flag. Subclasses implement the
 * protected checks and the getters, so outside code reaches those checks only through the canShow
 * gates.
 */
package app.listing.sku

import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import listingcell.CellComponent
import gr.vallarel.widgets.indicators.PagerIndicators
import vallarel.sdk.domain.entities.cart.ExtendedBadge
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.listing.ListingSkuCellLayoutType
import vallarel.sdk.domain.entities.sku.TextWithLeadingIcon
import ui.home.composables.ListingVariationUiItem

/**
 * The binding keeps no per-item state: every query takes the item as an argument, so one instance
 * can serve every cell that shows items of type T.
 */
abstract class SkuCellBindingBase<T>(
    private val listingSkuCellComponentsFactory: CellDataSource,
    private val spanCountResolver: SpanCountResolver?
) {

    /**
     * A getter, not a stored value, so each check reads the data source again and picks up the
     * latest component set without rebuilding the binding.
     */
    private val components: ListingSkuCellComponents get() = listingSkuCellComponentsFactory.getComponents()

    /**
     * Open so a subclass can replace the whole rule; the base rule also needs isAddToCartAvailable
     * to return true.
     */
    open fun canShowAddToCart(t: T) =
        components.hasComponent(CellComponent.ADD_TO_CART) && isAddToCartAvailable(t)

    /**
     * The BADGE component gates only the secondary badge; the primary badge has no gate here and
     * is read through hasPrimaryBadge and getPrimaryBadge.
     */
    fun canShowBadge(t: T) =
        components.hasComponent(CellComponent.BADGE) && hasSecondaryBadge(t)

    fun canShowBasePrice(t: T) =
        components.hasComponent(CellComponent.BASE_PRICE) && hasBasePrice(t)

    fun canShowBaseUnitPrice(t: T) =
        components.hasComponent(CellComponent.BASE_UNIT_PRICE) && hasBaseUnitPrice(t)

    fun canShowCategoryName(t: T) =
        components.hasComponent(CellComponent.CATEGORY_NAME) && hasCategoryName(t)

    /**
     * Returns false unless overridden, which keeps canShowComparison false even when the
     * COMPARISON component is on.
     */
    open fun isComparable(t: T): Boolean = false

    fun canShowComparison(t: T) =
        components.hasComponent(CellComponent.COMPARISON) && isComparable(t)

    open val isPlaceholderEnabled: Boolean
        get() = false

    /**
     * Takes no item, so favourites appear in every cell or in none, depending on the component and
     * isFavoriteEnabled.
     */
    fun canShowFavorite() =
        components.hasComponent(CellComponent.FAVORITE) && isFavoriteEnabled

    fun canShowShops(t: T) =
        components.hasComponent(CellComponent.SHOPS) && hasShops(t)

    /**
     * Gated only by the component, with no per-item data check.
     */
    fun canShowImage() =
        components.hasComponent(CellComponent.IMAGE)

    fun canShowSpecifications(t: T) =
        components.hasComponent(CellComponent.SPECIFICATIONS) && hasSpecifications(t)

    open fun hasInstallmentsInfo(t: T): Boolean = false

    fun canShowVariationsIndicator(t: T) =
        components.hasComponent(CellComponent.VARIATIONS_INDICATOR) && hasVariationsIndicator(t)

    open fun canShowInstallmentsInfo(t: T) =
        components.hasComponent(CellComponent.INSTALLMENTS_INFO) && hasInstallmentsInfo(t)

    /**
     * Without a span count resolver the variations never appear, whatever the components say.
     */
    fun canShowVariations(t: T, variationsCount: Int): Boolean {
        if (spanCountResolver == null) return false
        // Either variations component is enough to pass this step, but hasVariations must also be
        // true for the item.
        val hasEnabledComponent = (components.hasComponent(CellComponent.COLOR_VARIATIONS) ||
            components.hasComponent(CellComponent.THUMBNAIL_VARIATIONS)) && hasVariations(t)
        if (!hasEnabledComponent) return false
        // With 2 or more spans the variations show for any count; with 1 span they need at least 2
        // variations. For example, a resolver returning 1 with variationsCount 1 gives false, and
        // with variationsCount 3 gives true.
        val listHasEnoughSpace = spanCountResolver.resolve() > 1 || variationsCount > 1
        return listHasEnoughSpace
    }

    fun canShowFutureUnavailable(t: T) =
        components.hasComponent(CellComponent.FUTURE_UNAVAILABLE) && hasFutureUnavailable(t)

    open fun hasTrailingText(t: T): Boolean = false

    /**
     * Whether the price and ratings rows keep their space when the item has no value for them, so
     * cells shown side by side line up.
     */
    open fun shouldReserveSpace(t: T): Boolean = false

    fun canShowPrice(t: T) =
        components.hasComponent(CellComponent.PRICE) && hasPrice(t)

    fun canShowPriceWithoutVat(t: T) =
        components.hasComponent(CellComponent.PRICE_WITHOUT_VAT) && hasPriceWithoutVat(t)

    fun canShowRatings(t: T) =
        components.hasComponent(CellComponent.RATINGS) && hasRatings(t)

    /**
     * Uses the same RATINGS component as canShowRatings, so the two differ only in their per-item
     * checks.
     */
    fun canShowRatingScore(t: T) =
        components.hasComponent(CellComponent.RATINGS) && hasRatingScore(t)

    open fun hasTextSubtitleContent(t: T): Boolean = false

    /**
     * Open, unlike most gates, so a subclass can show the subtitle by another rule.
     */
    open fun canShowTextSubtitle(t: T): Boolean = components.hasComponent(CellComponent.TEXT_SUBTITLE) &&
            hasTextSubtitleContent(t)

    fun canShowTitle() =
        components.hasComponent(CellComponent.TITLE)

    fun canShowUnitPrice(t: T) =
        components.hasComponent(CellComponent.UNIT_PRICE) && hasUnitPrice(t)

    /**
     * Calls getVariationsLabel just to test it for null, so that method should be cheap and give
     * the same answer when called again to display the label.
     */
    fun canShowVariationsLabel(t: T) =
        components.hasComponent(CellComponent.VARIATIONS_LABEL) && getVariationsLabel(t) != null

    /**
     * Declared as a non-null String, so an implementation either always has text or expects
     * callers to check canShowSpecifications first.
     */
    abstract fun getSpecificationsText(t: T): String

    open fun getDescriptionText(t: T): ProgressiveText? {
        return null
    }

    abstract fun getBaseUnitPriceText(t: T): ProgressiveText?

    abstract fun getPriceMapText(t: T): SpannableString

    abstract fun getVariationsCountText(t: T): String

    abstract fun getVariationsLabel(t: T): GarneBex?

    abstract fun hasVariations(t: T): Boolean

    /**
     * The protected checks below are the per-item halves of the canShow gates and are not visible
     * to callers outside the class hierarchy.
     */
    protected abstract fun isAddToCartAvailable(t: T): Boolean

    /**
     * Every item gets this same size unless a subclass overrides it.
     */
    open fun getGridSpan(t: T): ListingSkuCellSize {
        return ListingSkuCellSize(3, false)
    }

    abstract fun hasPrimaryBadge(t: T): Boolean

    protected abstract fun hasSecondaryBadge(t: T): Boolean

    protected abstract fun hasBasePrice(t: T): Boolean

    protected abstract fun hasBaseUnitPrice(t: T): Boolean

    /**
     * These public predicates have no canShow gate, so the caller decides when to consult them.
     */
    abstract fun isShowBookCover(t: T): Boolean

    abstract fun isHighlighted(t: T): Boolean

    protected abstract fun hasCategoryName(t: T): Boolean

    abstract fun isSponsored(t: T): Boolean

    protected abstract val isFavoriteEnabled: Boolean

    protected abstract fun hasShops(t: T): Boolean

    abstract fun isBuyableOnline(t: T): Boolean

    protected abstract fun hasSpecifications(t: T): Boolean

    protected abstract fun hasVariationsIndicator(t: T): Boolean

    protected abstract fun hasFutureUnavailable(t: T): Boolean

    abstract fun getPrimaryBadge(t: T): ThemedBadge?

    abstract fun getSecondaryBadge(t: T): ThemedBadge?

    protected abstract fun hasPrice(t: T): Boolean

    abstract fun getPriceValue(t: T): String

    abstract fun getBaseUnitPriceValue(t: T): CharSequence

    protected abstract fun hasPriceWithoutVat(t: T): Boolean

    abstract fun getExtendedBadge(t: T): ExtendedBadge?

    abstract fun getCampaignTracking(t: T): CampaignTracking?

    protected abstract fun hasRatings(t: T): Boolean

    abstract fun getHighlightText(t: T): ProgressiveText?

    protected abstract fun hasRatingScore(t: T): Boolean

    abstract fun getPriceUnavailableText(t: T): String

    abstract fun getLeadingIconText(t: T): TextWithLeadingIcon?

    abstract fun getPriceMapValue(t: T, layoutType: ListingSkuCellLayoutType): SpannableString

    abstract fun getPriceWithoutVatText(t: T): String

    protected abstract fun hasUnitPrice(t: T): Boolean

    abstract fun getReviewsCountText(t: T): String

    abstract fun getRatingScore(t: T): Float

    /**
     * Returns the same item type T, so an alternate item can be bound with this same binding.
     */
    abstract fun getAlternateSku(t: T): T?

    abstract fun getFooterText(t: T): GarneBex?

    abstract fun getShopsValue(t: T): String

    /**
     * Null by default, meaning no subtitle unless a subclass supplies one.
     */
    open fun getSubtitleText(t: T): GarneBex? {
        return null
    }

    abstract fun getTitleText(t: T): ProgressiveText?

    /**
     * The title's lines: a fixed count reserves exactly that many, otherwise it is an upper bound.
     */
    open fun getMaxLines(t: T): TitleLines = TitleLines(2, isFixed = false)

    /**
     * The visibility of the rating views when an item has neither ratings nor a rating score.
     */
    open fun getGridSpan(): Int = View.GONE

    open fun getInstallmentsInfo(t: T): GarneBex? = null

    /**
     * A single binding-wide value rather than a per-item one; subclasses may override it.
     */
    open val imageCount: Int
        get() = 8

    /**
     * Internal, so only code in the same module can report a variation selection.
     */
    internal abstract fun onVariationSelected(listingVariation: ListingVariationUiItem)

    /**
     * The placeholder may be null, and the implementation decides what to show in that case.
     */
    abstract fun renderImage(t: T, imageView: ImageView, @DrawableRes placeholder: Int?)

    /**
     * Gets the snap helper and the optional page indicators, so the implementation can lay out a
     * swipeable multi-image gallery.
     */
    abstract fun renderImages(
        t: T,
        imagesRecycler: RecyclerView,
        imageIndicators: PagerIndicators?,
        pagerSnapHelper: PagerSnapHelper,
        onItemClick: (View) -> Unit
    )
}
