/*
 * Pairs one extended badge with the action it triggers, if any.
 */
package ui.badgebox

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.cart.ExtendedBadge

data class BadgeBoxBadgeUiItem(
    val badge: ExtendedBadge,
    val action: Action?,
)
