package ui.badgebox

import deals.offering.ui.toDealsOfferingUiItem
import vallarel.sdk.domain.entities.sku.DealsOfferingLabel
import vallarel.sdk.domain.entities.sku.badgebox.BadgeBoxBadgeItem

/**
 * Creates a UI holder that bundles separate badge types into one badge box.
 *
 * Returns `null` when there are no badges and no deals offering to show.
 */
fun createBadgeBoxUi(
    largeBadges: List<BadgeBoxBadgeItem>,
    mediumBadges: List<BadgeBoxBadgeItem>,
    dealsOffering: DealsOfferingLabel?
): BadgeBoxUiItem? {
    // Input order is kept, so badges show in the order supplied.
    val largeBadgesUi = largeBadges.map { it.toBadgeBoxBadgeUiItem() }
    val mediumBadgesUi = mediumBadges.map { it.toBadgeBoxBadgeUiItem() }
    val dealsOfferingUi = dealsOffering?.toDealsOfferingUiItem()
    // A box exists if any one of the three inputs is present, e.g. one medium badge alone still
    // yields a box.
    return if (largeBadgesUi.isEmpty() && mediumBadgesUi.isEmpty() && dealsOfferingUi == null) {
        null
    } else BadgeBoxUiItem(largeBadgesUi, mediumBadgesUi, dealsOfferingUi)
}

/**
 * Copies the badge and its action unchanged; no filtering happens here.
 */
private fun BadgeBoxBadgeItem.toBadgeBoxBadgeUiItem() = BadgeBoxBadgeUiItem(badge, action)
