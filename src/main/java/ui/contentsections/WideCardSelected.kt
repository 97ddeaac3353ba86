/*
 * Listing action carrying a selected wide card and its position index.
 */
package ui.contentsections

import vallarel.sdk.domain.entities.listing.WideCard

data class WideCardSelected(
    val wideCard: WideCard,
    val index: Int,
) : ListingAction
