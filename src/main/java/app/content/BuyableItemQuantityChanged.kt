/*
 * Action carrying an item id, its new quantity and the change URL.
 */
package app.content

import vallarel.sdk.domain.entities.common.WebUrl

internal data class BuyableItemQuantityChanged(
    val itemId: Long,
    val quantity: Int,
    val changeUrl: WebUrl
) : SectionsAction
