/*
 * Provides the list-item builders for recommendation blocks, plus the selection check used by the
 * bought-together mapper. A horizontal block becomes a title row followed by one shelf. A vertical
 * block becomes one section that wraps the title and one row per SKU. The internal extensions only
 * forward to the private helpers.
 */
package skulist

import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionTitleWithSuperTitleItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionWithItems
import gr.vallarel.ui.sku.vertical.adapter.presentation.ShelfItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.ShowMoreOnShelfItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuOnShelfItem
import vallarel.sdk.domain.entities.sku.BoughtTogetherItem
import vallarel.sdk.domain.entities.sku.SkuRecommendations

private fun buildHorizontalItems(
    recommendations: SkuRecommendations,
    titleItem: SectionTitleWithSuperTitleItem,
): List<SkuListItem> {
    val skuOnShelfItems: List<SkuOnShelfItem> =
        recommendations.values.map {
            SkuOnShelfItem(it)
        }

    // The show-more entry exists only when the block has a show-more action. It is appended after
    // the SKU entries, so five values plus an action give six shelf items.
    val showMoreOnShelfItem =
        recommendations.showMoreAction?.let {
            ShowMoreOnShelfItem(it)
        }

    return listOf(
        titleItem,
        ShelfItem(
            items = skuOnShelfItems + listOfNotNull(showMoreOnShelfItem),
            screenLayout = recommendations.screenLayout,
            campaignTracking = recommendations.campaignTracking,
        ),
    )
}

private fun buildVerticalItems(
    recommendations: SkuRecommendations,
    titleItem: SectionTitleWithSuperTitleItem,
): List<SkuListItem> {
    // Here the title sits inside the section as its first item instead of preceding it, so the
    // result always holds exactly one element.
    return listOf(
        SectionWithItems(
            screenLayout = recommendations.screenLayout,
            items =
                buildList {
                    add(titleItem)
                    addAll(
                        recommendations.values.map {
                            SkuItem(it)
                        },
                    )
                },
        ),
    )
}

// A missing list counts as having a selected item.
private fun List<BoughtTogetherItem>?.checkSelectableItems(): Boolean {
    // For a present list, this is true only if at least one item has its selected flag set, so an
    // empty list gives false.
    return this?.any { item -> item.attributes.selected } ?: true
}

internal fun SkuRecommendations.horizontalItems(titleItem: SectionTitleWithSuperTitleItem): List<SkuListItem> {
    return buildHorizontalItems(this, titleItem)
}

internal fun SkuRecommendations.verticalItems(titleItem: SectionTitleWithSuperTitleItem): List<SkuListItem> {
    return buildVerticalItems(this, titleItem)
}

internal fun List<BoughtTogetherItem>?.hasSelectableItems(): Boolean {
    return checkSelectableItems()
}
