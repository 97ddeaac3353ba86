/*
 * Slider screen state, replaced by a copy on each slider change, with rate and base text kept so
 * coins and button can be recomputed.
 */
package app.constants

import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.loyalty.Slider

internal data class SliderScreenState(
    override val header: GarneBex,
    val coins: NonBlankString,
    val footer: GarneBex?,
    val currencyToCoinsRate: Float,
    val selectedAmount: Float,
    val slider: Slider,
    val submitButton: ThemedButton,
    val submitButtonBaseText: NonBlankString?,
    val icon: ThemedUrlImage,
) : LoyaltyRedemptionState
