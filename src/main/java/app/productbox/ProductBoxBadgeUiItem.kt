/*
 * Pairs a badge display item with an optional action it can trigger.
 */
package app.productbox

import badges.BadgeUiItem
import vallarel.sdk.action.Action

data class ProductBoxBadgeUiItem(
    val item: BadgeUiItem,
    val action: Action?,
)
