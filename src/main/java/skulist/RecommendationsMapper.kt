/*
 * Converts the recommendation blocks that match one orientation into list items, keeping the input
 * order. Each kept block gets a title row carrying its title, super-title, show-more text and
 * action, and advertising badge. The horizontal or vertical builder then expands the block behind
 * that title.
 */
package skulist

import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionTitleWithSuperTitleItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.ShowMore
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import vallarel.sdk.domain.entities.sku.SkuRecommendations

class RecommendationsMapper(
    private val skuRecommendations: List<SkuRecommendations>,
    private val orientation: SkuRecommendations.Orientation,
) {

    fun toListItems(): List<SkuListItem> {
        return skuRecommendations
            .filter {
                // Only blocks whose orientation equals the requested one survive. The when below
                // dispatches on that same value, and any other orientation yields no items.
                it.orientation == orientation
            }.flatMap { recommendations ->
                SectionTitleWithSuperTitleItem(
                    title = recommendations.title,
                    superTitle = recommendations.superTitle,
                    showMore = recommendations.showMoreAction?.let { ShowMore(it.text, it.action) },
                    advertisingBadge = recommendations.advertisingBadge,
                ).let { titleItem ->
                    when (recommendations.orientation) {
                        SkuRecommendations.Orientation.HORIZONTAL -> recommendations.horizontalItems(titleItem)
                        SkuRecommendations.Orientation.VERTICAL -> recommendations.verticalItems(titleItem)
                        else -> emptyList()
                    }
                }
            }
    }
}
