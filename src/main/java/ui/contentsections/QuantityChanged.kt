/*
 * Listing action carrying an item id, its new quantity and a URL.
 */
package ui.contentsections

import vallarel.sdk.domain.entities.common.WebUrl

data class QuantityChanged(
    val itemId: Long,
    val quantity: Int,
    val url: WebUrl,
) : ListingAction
