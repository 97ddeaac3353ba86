package app.ui.item

/**
 * One SKU card of a public list post as MediumSkuLayout draws it: title, image, rating, price and
 * the favourite and sponsored flags.
 */
data class SkuListItem2(
    val title: String,
    val maxLines: Int,
    val brand: String,
    val rating: Float,
    val ratingCountText: String,
    val hasRating: Boolean,
    val hasRatingCount: Boolean,
    val price: String,
    val showFavorite: Boolean,
    val showPriceFrom: Boolean,
    val isLoggedIn: Boolean,
    val isFavorite: Boolean,
    val isSponsored: Boolean,
)
