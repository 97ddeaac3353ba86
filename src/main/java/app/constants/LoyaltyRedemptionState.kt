/*
 * Common type of the redemption screens, each exposing an optional header.
 */
package app.constants

import vallarel.sdk.domain.entities.common.GarneBex

internal sealed interface LoyaltyRedemptionState {

    val header: GarneBex?
}
