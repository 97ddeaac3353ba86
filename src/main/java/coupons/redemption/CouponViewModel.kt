/*
 * Plugs coupon actions, screen states and events into the MVI base view model, supplying a handler
 * backed by the given cart API.
 */
package coupons.redemption

import api.CartApi
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel

internal class CouponViewModel(private val cartDataSource: CartApi) :
    ActionsHandlerViewModel<CouponAction, CouponRedemptionScreenState, CouponEvent>() {

    override fun createActionsHandler(): ActionsHandler<CouponAction, CouponRedemptionScreenState, CouponEvent> {
        return CouponRedemptionActionsHandler(cartDataSource)
    }
}
