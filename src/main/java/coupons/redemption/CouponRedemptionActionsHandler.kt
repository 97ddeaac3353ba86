/*
 * Handles coupon-sheet actions in an MVI flow. Each CouponAction type is routed to one handler,
 * which reads the current CouponRedemptionScreenState and emits either a new state or a one-off
 * CouponEvent through the emitter. Opening the sheet fetches a redemption from the cart API and
 * shows a coupon list or an empty state, and the manual-entry state can be opened from either.
 * Selecting a coupon rewrites the list's selection flags and the apply button. Applying, either
 * from SendData or from a typed code, posts a claim and reports the outcome only as side effects.
 */
package coupons.redemption

import api.CartApi
import result.Failure
import result.Success
import app.domain.util.ResultBox
import app.domain.util.ResultWrapper
import app.request.FloatingPromoRequest
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import vallarel.sdk.action.SendData
import vallarel.sdk.domain.entities.cart.CartCouponState
import vallarel.sdk.domain.entities.cart.EmptyCouponRedemption
import vallarel.sdk.domain.entities.cart.InitialCouponRedemption
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.domain.entities.common.GarneBexButton
import vallarel.sdk.domain.entities.common.WebUrl

/**
 * Holds no mutable state of its own; every handler gets the current screen state as a parameter.
 */
internal class CouponRedemptionActionsHandler(
    private val cartDataSource: CartApi,
) : ActionsHandler<CouponAction, CouponRedemptionScreenState, CouponEvent>() {

    /**
     * Six action types are registered, each with exactly one handler.
     */
    override fun ReducerRegistry<CouponAction, CouponRedemptionScreenState, CouponEvent>.configure() {
        on<CouponAction.OpenCouponsSheet>(::renderCouponRedemption)
        on<CouponAction.CouponSelected>(::toggleSelectedCoupon)
        on<CouponAction.AddNewCouponClicked>(::manualRedemptionClicked)
        on<CouponAction.UserClickedBack>(::handleBackNavigation)
        on<CouponAction.SendDataRequested>(::handleApplyCoupon)
        on<CouponAction.CouponCodeEntered>(::handleApplyManualCoupon)
    }

    private suspend fun handleApplyCoupon(
        action: CouponAction,
        state: CouponRedemptionScreenState,
        emitter: Emitter<CouponRedemptionScreenState, CouponEvent>,
    ) {
        // Relies on the registry routing only SendDataRequested here; any other action would throw
        // ClassCastException.
        action as CouponAction.SendDataRequested
        // The generic types of the payload map are not checked at runtime; only the HashMap class
        // is.
        @Suppress("UNCHECKED_CAST")
        sendCouponClaim(url = action.sendData.url, payload = action.sendData.payload as HashMap<String, Any>, emitter = emitter)
    }

    private suspend fun handleApplyManualCoupon(
        action: CouponAction,
        state: CouponRedemptionScreenState,
        emitter: Emitter<CouponRedemptionScreenState, CouponEvent>,
    ) {
        action as CouponAction.CouponCodeEntered
        // Manual apply only works from ShowingManualEntry with an enabled GarneBexButton; any
        // other state or button returns silently without a request.
        val button = (state as? CouponRedemptionScreenState.ShowingManualEntry)
            ?.data?.button
            ?: return
        val enabled = (button as? GarneBexButton)
            ?.state as? ThemedButtonState.Enabled
            ?: return
        // If the enabled button's action is not SendData, nothing is sent and no event is emitted.
        val sendData = enabled.action as? SendData
        if (sendData != null) {
            // Only the button's url is reused; the payload is built from the typed code, e.g. code
            // SAVE10 sends coupon_code mapped to SAVE10.
            sendCouponClaim(
                url = sendData.url,
                payload = hashMapOf("coupon_code" to action.couponCode),
                emitter = emitter,
            )
        }
    }

    private suspend fun handleBackNavigation(
        action: CouponAction,
        state: CouponRedemptionScreenState,
        emitter: Emitter<CouponRedemptionScreenState, CouponEvent>,
    ) {
        // Leaves the screen state unchanged.
        emitter.emitSideEffect(CouponEvent.NavigateBack)
    }

    private suspend fun manualRedemptionClicked(
        action: CouponAction,
        state: CouponRedemptionScreenState,
        emitter: Emitter<CouponRedemptionScreenState, CouponEvent>,
    ) {
        // Manual entry opens only from the list or the empty state; in any other state entry is
        // null and nothing is emitted.
        val entry = when (state) {
            is CouponRedemptionScreenState.ShowingCoupons -> state.data.manualRedemption
            is CouponRedemptionScreenState.ShowingEmptyState -> state.data.manualRedemption
            else -> null
        }
        entry?.let {
            emitter.emitScreenState(CouponRedemptionScreenState.ShowingManualEntry(it))
        }
    }

    private suspend fun renderCouponRedemption(
        action: CouponAction,
        state: CouponRedemptionScreenState,
        emitter: Emitter<CouponRedemptionScreenState, CouponEvent>,
    ) {
        val sheet = (action as CouponAction.OpenCouponsSheet).command
        val title = sheet.modalTitle
        // The sheet contents are fetched from the command's url, and the modal title is kept for
        // the new state.
        val result = cartDataSource.redeemCoupon(sheet.url)
        if (result is Success) {
            // Only these two redemption kinds produce a screen state.
            when (val redemption = result.value) {
                is InitialCouponRedemption ->
                    emitter.emitScreenState(CouponRedemptionScreenState.ShowingCoupons(title, redemption))
                is EmptyCouponRedemption ->
                    emitter.emitScreenState(CouponRedemptionScreenState.ShowingEmptyState(title, redemption))
            }
        }
        // A failed fetch surfaces only as a ShowError event, so the previous screen state stays on
        // screen.
        val handled = ResultWrapper(result).result
        if (handled is Failure) {
            emitter.emitSideEffect(CouponEvent.ShowError(handled.error))
        }
        ResultBox(handled)
    }

    private suspend fun sendCouponClaim(
        url: WebUrl,
        payload: HashMap<String, Any>,
        emitter: Emitter<CouponRedemptionScreenState, CouponEvent>,
    ) {
        // The claim goes through getCartPrices, wrapping the url and payload in a
        // FloatingPromoRequest.
        when (val result = cartDataSource.getCartPrices(FloatingPromoRequest(url = url, payload = payload))) {
            is Failure -> {
                // On failure no CouponClaimCompleted is emitted, so observers get only the error.
                emitter.emitSideEffect(CouponEvent.ShowError(result.error))
            }

            is Success -> {
                val application = result.value
                // Events go out in a fixed order: message, then the optional follow-up action,
                // then completion last.
                emitter.emitSideEffect(CouponEvent.ShowMessage(application.message))
                application.action?.let { action ->
                    emitter.emitSideEffect(CouponEvent.ExecuteAction(action))
                }
                emitter.emitSideEffect(CouponEvent.CouponClaimCompleted)
            }
        }
    }

    companion object {}

    private suspend fun toggleSelectedCoupon(
        action: CouponAction,
        state: CouponRedemptionScreenState,
        emitter: Emitter<CouponRedemptionScreenState, CouponEvent>,
    ) {
        val selected = (action as CouponAction.CouponSelected).coupon
        // Selection is only valid while coupons are showing; in any other state this cast throws
        // ClassCastException.
        val showing = state as CouponRedemptionScreenState.ShowingCoupons
        // Selection is exclusive: each coupon is flagged by equality with the selected one. For
        // example, with three coupons and the second chosen, the flags become false, true, false.
        // Choosing an already selected coupon keeps it selected.
        val updatedCoupons = showing.data.coupons.map { coupon ->
            coupon.copy(isSelected = coupon == selected)
        }
        // The apply button takes the selected coupon's SendData only when that coupon is Enabled
        // and the button is a GarneBexButton; otherwise the existing button is kept unchanged.
        val updatedButton = selected.state?.let { couponState ->
            val sendData = (couponState as? CartCouponState.Enabled)?.action
            // A selected coupon without an Enabled state or action leaves the current button as it
            // is.
            if (sendData == null) {
                showing.data.button
            } else {
                (showing.data.button as? GarneBexButton)?.copy(
                    state = ThemedButtonState.Enabled(sendData),
                ) ?: showing.data.button
            }
        } ?: showing.data.button
        // The header is carried over unchanged; only the button and the coupon list are replaced.
        emitter.emitScreenState(
            CouponRedemptionScreenState.ShowingCoupons(
                header = showing.header,
                data = showing.data.copy(
                    button = updatedButton,
                    coupons = updatedCoupons,
                ),
            ),
        )
    }
}
