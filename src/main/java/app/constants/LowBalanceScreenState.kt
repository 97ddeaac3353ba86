package app.constants

import vallarel.sdk.domain.entities.common.GarneBex

/**
 * The redemption sheet when the balance is too low to redeem: only the header and the alert
 * message, no slider.
 */
internal data class LowBalanceScreenState(
    override val header: GarneBex,
    val message: GarneBex,
) : LoyaltyRedemptionState
