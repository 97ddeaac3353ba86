package groceries.header.model

import u40.HeaderInfoUiItem

/**
 * The header's info section: its labels with a gap between each two, in the order given.
 */
data class BuyBoxUiItem(val items: List<HeaderInfoUiItem>) : HeaderItem
