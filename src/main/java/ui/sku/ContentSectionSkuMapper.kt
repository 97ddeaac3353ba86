package ui.sku

import app.listing.cell.ContentSectionSkuCell
import app.ui.item.SkuListItem2
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku
import app.home.sections.ValueFilterMode
import app.fragment.CurrencyFormatter
import listingcell.CellComponent
import currency.priceText

class ContentSectionSkuMapper(
    private val currencyFormatter: CurrencyFormatter,
    private val contentSectionSkuAdapterDelegateDataProvider: ContentSectionSkuCell
) : SkuItemMapper {

    private fun formatPrice(currencyFormatter: CurrencyFormatter, price: Price?): String {
        val text = price?.let { priceText(it, currencyFormatter) }
        if (text != null) {
            return text
        }

        // A null price, or one that priceText cannot format, shows as a formatted zero. The !!
        // relies on the factory accepting 0.0.
        val priceZero = Price.factory.createPrice(0.0)!!
        return priceText(priceZero, currencyFormatter)
    }

    private fun Price?.hasMinimumValue(): Boolean {
        return this?.valueType == ValueFilterMode.MINIMUM_VALUE
    }

    override fun map(sku: ContentSectionItemSku): SkuListItem2 {
        return sku.run {
            SkuListItem2(
                title = name.text,
                maxLines = contentSectionSkuAdapterDelegateDataProvider.getLayoutSpec(sku).maxLines,
                brand = sku.image?.url ?: "",
                rating = contentSectionSkuAdapterDelegateDataProvider.getRatingValue(sku),
                ratingCountText = contentSectionSkuAdapterDelegateDataProvider.getReviewsCounterText(sku),
                hasRating = contentSectionSkuAdapterDelegateDataProvider.hasReviews(sku),
                hasRatingCount = contentSectionSkuAdapterDelegateDataProvider.hasReviews(sku),
                price = formatPrice(currencyFormatter, sku.price),
                showFavorite = contentSectionSkuAdapterDelegateDataProvider.isBadgeVisible(sku),
                showPriceFrom = sku.price.hasMinimumValue(),
                isLoggedIn = contentSectionSkuAdapterDelegateDataProvider.isLoggedIn(),
                isFavorite = sku.favorited == true,
                isSponsored = sku.isImageDriven
            )
        }
    }

    companion object {
        /**
         * One shared set of cells, built once for all instances: base price, favorite and ratings.
         */
        val components = ListingSkuCellComponents()
            .apply {
                addComponent(CellComponent.BASE_PRICE)
                addComponent(CellComponent.FAVORITE)
                addComponent(CellComponent.RATINGS)
            }
    }
}
