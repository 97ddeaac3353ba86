/*
 * Picks the reviews link for the SKU page. With a positive review count, it links to the reviews
 * screen and shows that count. Otherwise, a reviewable SKU that is not a future product gets a
 * link to the add-review screen, titled by screenTitle. In every other case the result is null.
 */
package skulist

import gr.vallarel.ui.sku.vertical.AddReviewScreen
import gr.vallarel.ui.sku.vertical.ReviewsScreen
import gr.vallarel.ui.sku.vertical.SkuVerticalScreen
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionLinkWithCountItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionLinkWithoutCountItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import vallarel.sdk.domain.entities.sku.AbstractSku
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.sku.SkuPreviews

class ReviewsLinkMapper(
    private val sku: Sku,
    private val skuPreviews: SkuPreviews,
    private val screenTitle: (SkuVerticalScreen) -> String,
) {
    fun toListItem(): SkuListItem? {
        val reviews = skuPreviews.reviews
        return when {
            // A preview with zero reviews falls through to the add-review check. Swapping the
            // branches would show the add-review link instead of the count for reviewable SKUs
            // that have reviews.
            reviews != null && reviews.reviewCount > 0 ->
                SectionLinkWithCountItem(
                    title = reviews.title,
                    screen = ReviewsScreen,
                    count = reviews.reviewCount,
                )

            sku.hasFeature(AbstractSku.AbstractSkuAttribute.IS_REVIEWABLE) && !sku.hasFeature(AbstractSku.AbstractSkuAttribute.IS_FUTURE_PRODUCT) ->
                AddReviewScreen.let {
                    SectionLinkWithoutCountItem(
                        title = screenTitle(it),
                        screen = it,
                    )
                }

            else -> null
        }
    }
}
