/*
 * Converts extras.loyaltyRedemption with toLoyaltyRedemption and wraps the result in a
 * LoyaltyRedemptionBottomSheet.
 */
package app.deeplink.mappers

import vallarel.sdk.action.LoyaltyRedemptionBottomSheet
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.toLoyaltyRedemption

internal object LoyaltyRedemptionMapper : ActionMapper {
    override fun map(restModel: RestAction): LoyaltyRedemptionBottomSheet? {
        // Null extras, a null loyaltyRedemption, or a null conversion result all end in a null
        // action.
        val loyaltyRedemption = restModel.extras?.loyaltyRedemption?.toLoyaltyRedemption()
            ?: return null
        return LoyaltyRedemptionBottomSheet(loyaltyRedemption)
    }
}
