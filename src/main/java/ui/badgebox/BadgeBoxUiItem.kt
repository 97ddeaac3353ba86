package ui.badgebox

import deals.offering.ui.DealsOfferingUiItem

/**
 * Holder that bundles separate badge types into one badge box:
 * large badges, medium badges and an optional deals offering item.
 */
data class BadgeBoxUiItem(
    val largeBadges: List<BadgeBoxBadgeUiItem>,
    val mediumBadges: List<BadgeBoxBadgeUiItem>,
    val dealsOffering: DealsOfferingUiItem?,
)
