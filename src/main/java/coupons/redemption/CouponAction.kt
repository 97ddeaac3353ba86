/*
 * The closed set of inputs to coupon redemption: back and add-coupon taps, plus actions carrying a
 * coupon, a typed code, send data or a sheet command.
 */
package coupons.redemption

import vallarel.sdk.action.OpenCouponsBottomSheet
import vallarel.sdk.action.SendData
import vallarel.sdk.domain.entities.cart.CartCoupon

sealed interface CouponAction {

    data object AddNewCouponClicked : CouponAction

    class OpenCouponsSheet(val command: OpenCouponsBottomSheet) : CouponAction

    class CouponSelected(val coupon: CartCoupon) : CouponAction

    class SendDataRequested(val sendData: SendData) : CouponAction

    class CouponCodeEntered(val couponCode: String) : CouponAction

    data object UserClickedBack : CouponAction
}
