/*
 * Listing action carrying a buyable item together with its group id.
 */
package ui.contentsections

import vallarel.sdk.domain.entities.section.item.BuyableItem

data class BuyableReplaced(
    val item: BuyableItem,
    val groupId: String,
) : ListingAction
