package coupons.redemption

import app.api.ApiException
import vallarel.sdk.action.Action

/**
 * One-off results of the coupon redemption sheet, in the order the handler sends them.
 */
sealed interface CouponEvent {

    /** Back was pressed: the sheet shows the coupon list again. */
    data object NavigateBack : CouponEvent

    class ShowError(val error: ApiException) : CouponEvent

    /** A claim went through with this message. */
    class ShowMessage(val message: String) : CouponEvent

    class ExecuteAction(val action: Action) : CouponEvent

    /** Sent last after a claim went through: the sheet closes. */
    data object CouponClaimCompleted : CouponEvent
}
