/*
 * Builds the domain redemption bundle only when both the trigger and the modal convert to non-null
 * values; otherwise returns null.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.loyalty.LoyaltyRedemptionBundle as DomainLoyaltyRedemptionBundle

fun LoyaltyRedemptionBundle.toDomain(): DomainLoyaltyRedemptionBundle? {
    val trigger = trigger?.toDomain()
    val modal = modal?.toLoyaltyRedemption()
    return if (trigger != null && modal != null) DomainLoyaltyRedemptionBundle(trigger, modal) else null
}
