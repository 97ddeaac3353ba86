package vallarel.sdk.domain.entities.sku.buybox

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.sku.DealsOfferingLabel
import vallarel.sdk.domain.entities.sku.badgebox.BadgeBoxBadgeItem

/**
 * Represents the large and medium badge rows of [BuyBox].
 *
 * @property largeBadges List of the [BadgeBoxBadgeItem]s that will be displayed as big badges.
 * @property mediumBadges List of the [BadgeBoxBadgeItem]s that will be displayed as medium badges.
 * @property dealsOffering The optional [DealsOfferingLabel] to be displayed.
 *
 * @throws IllegalArgumentException when [largeBadges], [mediumBadges] and [dealsOffering] are all null/empty
 */
@Parcelize
data class BuyBoxBadgeRows(
    val largeBadges: List<BadgeBoxBadgeItem>,
    val mediumBadges: List<BadgeBoxBadgeItem>,
    val dealsOffering: DealsOfferingLabel?
) : Parcelable {
    /**
     * This keeps an instance from ever being built with nothing to show; one large badge alone is
     * enough to pass.
     */
    init {
        if (largeBadges.isEmpty() && mediumBadges.isEmpty() && dealsOffering == null) {
            throw IllegalArgumentException(
                "BuyBoxBadgeRows must contain at least a large badge or a medium badge or a DealsOfferingLabel."
            )
        }
    }
}
