/*
 * Pairs a counter's content with the themed background color of its card.
 */
package campaigns

import counter.CounterUiItem
import vallarel.sdk.domain.entities.common.ThemedHexColor

data class CampaignsCardUiItem(
    val counterUiItem: CounterUiItem,
    val background: ThemedHexColor,
)
