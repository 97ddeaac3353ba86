/*
 * Lists what the coupon redemption screen can show: a loading placeholder, an empty state, a
 * coupon list or a manual code entry form. Only the empty and list states carry a header, and it
 * may be null. Because the interface is sealed, `when` over it is exhaustive.
 */
package coupons.redemption

import vallarel.sdk.domain.entities.cart.EmptyCouponRedemption
import vallarel.sdk.domain.entities.cart.InitialCouponRedemption
import vallarel.sdk.domain.entities.cart.ManualCouponEntry
import vallarel.sdk.domain.entities.common.ProgressiveText

internal sealed interface CouponRedemptionScreenState {
    data object LoadingCoupons : CouponRedemptionScreenState

    data class ShowingEmptyState(
        val header: ProgressiveText?,
        val data: EmptyCouponRedemption,
    ) :
        CouponRedemptionScreenState

    data class ShowingCoupons(
        val header: ProgressiveText?,
        val data: InitialCouponRedemption,
    ) : CouponRedemptionScreenState

    data class ShowingManualEntry(
        val data: ManualCouponEntry,
    ) : CouponRedemptionScreenState
}
