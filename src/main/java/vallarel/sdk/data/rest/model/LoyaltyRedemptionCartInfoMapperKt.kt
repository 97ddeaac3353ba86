/*
 * Converts REST cart redemption info into the domain icon, message and action.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.loyalty.LoyaltyRedemptionCartInfo as DomainLoyaltyRedemptionCartInfo

fun LoyaltyRedemptionCartInfo.toDomain(): DomainLoyaltyRedemptionCartInfo? {
    // Both texts are required
    if (listOf(labelText, actionText).any { it == null }) return null
    // The texts cannot be null at this point, so orEmpty only narrows their types, and blank texts
    // still pass through.
    return DomainLoyaltyRedemptionCartInfo(
        icon = UrlImage.create(labelIconUrl),
        message = labelText.orEmpty(),
        action = actionText.orEmpty(),
    )
}
