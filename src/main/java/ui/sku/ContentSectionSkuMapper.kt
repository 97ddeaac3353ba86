/*
 * Turns a content-section SKU entity into the SkuListItem2 that the card layout draws. Most
 * display flags come from the ContentSectionSkuCell provider. The price is formatted with the
 * CurrencyFormatter and falls back to a formatted zero.
 */
package ui.sku

import app.listing.cell.ContentSectionSkuCell
import app.ui.item.SkuListItem2
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku
import app.home.sections.ValueFilterMode
import app.fragment.CurrencyFormatter
import listingcell.CellComponent
import app.fragment.priceText

class ContentSectionSkuMapper(
    private val currencyFormatter: CurrencyFormatter,
    private val contentSectionSkuAdapterDelegateDataProvider: ContentSectionSkuCell
) : SkuItemMapper {

    /**
     * Returns the formatted price when both the price and its text are non-null; otherwise it
     * formats a zero price built by the factory.
     */
    private fun formatPrice(currencyFormatter: CurrencyFormatter, price: Price?): String {
        val text = price?.let { it.priceText(currencyFormatter) }
        if (text != null) {
            return text
        }

        // The !! throws if the factory returns null for 0.0.
        val priceZero = Price.factory.createPrice(0.0)!!
        return priceZero.priceText(currencyFormatter)
    }

    /**
     * A null price counts as false, so "from" is shown only for a price whose value type is
     * MINIMUM_VALUE.
     */
    private fun Price?.hasMinimumValue(): Boolean {
        return this?.valueType == ValueFilterMode.MINIMUM_VALUE
    }

    override fun map(sku: ContentSectionItemSku): SkuListItem2 {
        return sku.run {
            // brand carries the image URL, or an empty string when there is no image; both rating
            // flags come from the same canShowRatings call, and a null isFavorited maps to false.
            SkuListItem2(
                title = name.text.value,
                maxLines = contentSectionSkuAdapterDelegateDataProvider.getMaxLines(sku).value,
                brand = sku.image?.url ?: "",
                rating = contentSectionSkuAdapterDelegateDataProvider.getRatingScore(sku),
                ratingCountText = contentSectionSkuAdapterDelegateDataProvider.getReviewsCountText(sku),
                hasRating = contentSectionSkuAdapterDelegateDataProvider.canShowRatings(sku),
                hasRatingCount = contentSectionSkuAdapterDelegateDataProvider.canShowRatings(sku),
                price = formatPrice(currencyFormatter, sku.price),
                showFavorite = contentSectionSkuAdapterDelegateDataProvider.canShowFavorite(),
                showPriceFrom = sku.price.hasMinimumValue(),
                isLoggedIn = contentSectionSkuAdapterDelegateDataProvider.isLoggedIn,
                isFavorite = sku.isFavorited == true,
                isSponsored = sku.isImageDriven
            )
        }
    }

    companion object {
        /**
         * Shared component set with base price, favorite and ratings, built once when the
         * companion is first used.
         */
        val components = ListingSkuCellComponents()
            .apply {
                addComponent(CellComponent.BASE_PRICE)
                addComponent(CellComponent.FAVORITE)
                addComponent(CellComponent.RATINGS)
            }
    }
}
