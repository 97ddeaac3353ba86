/*
 * Pairs the optional legal warranty details and buyer protection details into one parcelable
 * model. isComplete is true only when both are present and false if either is null.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation.offering

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.sku.EcommerceLegalWarrantyDetails
import vallarel.sdk.domain.entities.sku.EcommerceSectionBuyerProtection

@Parcelize
data class WarrantyAndProtectionDetails(
    val warrantyDetails: EcommerceLegalWarrantyDetails?,
    val buyerProtectionDetails: EcommerceSectionBuyerProtection?,
) : RootObject {

    val isComplete: Boolean
        get() = warrantyDetails != null && buyerProtectionDetails != null
}
