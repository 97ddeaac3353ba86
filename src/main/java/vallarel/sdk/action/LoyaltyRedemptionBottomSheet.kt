/*
 * Content action carrying a loyalty redemption; it extends Action directly, not Command.
 */
package vallarel.sdk.action

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.loyalty.LoyaltyRedemption

@Parcelize
public data class LoyaltyRedemptionBottomSheet(
    val loyaltyRedemption: LoyaltyRedemption,
) : Action()
