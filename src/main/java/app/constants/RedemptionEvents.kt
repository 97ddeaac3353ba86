package app.constants

import vallarel.sdk.domain.entities.loyalty.LoyaltyRedemption

/**
 * Event: the modal was opened for [redemption].
 */
class RedemptionLoaded(val redemption: LoyaltyRedemption) : UiEvent

/**
 * Event: the redeem button was pressed.
 */
data object RedeemClicked : UiEvent
