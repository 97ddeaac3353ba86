/*
 * Handles the loyalty redemption screen's events. A loaded redemption becomes either a slider
 * screen or a low-balance screen. Slider moves recompute the coin count and submit button, and a
 * redeem click sends the selected amount to the cart API. Screen changes go out through
 * emitter.emitScreenState, while redemption outcomes leave as side effects: a success message with
 * optional navigation, or a failure. Slider updates and redeeming act only on a SliderScreenState,
 * so a RedemptionLoaded carrying a LoyaltyRedemptionInfo must arrive first.
 */
package app.constants

import api.CartApi
import app.fragment.CurrencyFormatter
import app.loyalty.RedemptionPayloadFactory
import app.loyalty.convertAmount
import app.loyalty.withAmountText
import app.request.FloatingPromoRequest
import app.constants.RedemptionSideEffect as ActionEffect
import result.Failure as ApiFailure
import result.Success as ApiSuccess
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import vallarel.sdk.action.SendData
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.domain.entities.common.GarneBexButton
import vallarel.sdk.domain.entities.loyalty.LoyaltyRedemptionInfo
import vallarel.sdk.domain.entities.loyalty.LoyaltyRedemptionInfoLowBalance

/**
 * currencyFormatter formats the money amount passed to the submit button, and coinsFormatter
 * formats the coin count shown on screen.
 */
internal class LoyaltyRedemptionActionsHandler(
    private val cartDataSource: CartApi,
    private val currencyFormatter: CurrencyFormatter,
    private val coinsFormatter: CurrencyFormatter,
) : ActionsHandler<UiEvent, LoyaltyRedemptionState, ActionEffect>() {

    /**
     * Builds a slider screen for one amount and emits it. Only the coin text and the submit button
     * depend on selectedAmount; every other field is copied from modalInfo.
     */
    private suspend fun showRedemptionModal(
        modalInfo: LoyaltyRedemptionInfo,
        selectedAmount: Float,
        emitter: Emitter<LoyaltyRedemptionState, ActionEffect>,
    ) = emitter.emitScreenState(
        modalInfo.let {
            val coins = selectedAmount.convertAmount(it.currencyToCoinsRate)
            // Only a GarneBexButton has base text; for other button kinds this is null and is
            // passed on as null.
            val submitButtonBase = (it.redeemButton as? GarneBexButton)?.text
            SliderScreenState(
                header = it.header,
                coins = NonBlankString(coinsFormatter.format(coins)),
                footer = it.footer,
                currencyToCoinsRate = it.currencyToCoinsRate,
                selectedAmount = selectedAmount,
                slider = it.slider,
                submitButton = it.redeemButton.withAmountText(
                    baseText = submitButtonBase?.value,
                    amount = selectedAmount,
                    currencyFormatter = currencyFormatter
                ),
                submitButtonBaseText = submitButtonBase,
                icon = it.icon,
            )
        },
    )

    /**
     * Because the when is the function's value and has no else, it compiles only if these two
     * types cover every redemption. A new screen's slider starts at slider.start.
     */
    private suspend fun openRedemptionModal(
        action: RedemptionLoaded,
        emitter: Emitter<LoyaltyRedemptionState, ActionEffect>,
    ) = when (val modalInfo = action.redemption) {
        is LoyaltyRedemptionInfo -> showRedemptionModal(modalInfo, modalInfo.slider.start, emitter)
        is LoyaltyRedemptionInfoLowBalance -> emitter.emitScreenState(
            LowBalanceScreenState(
                header = modalInfo.header,
                message = modalInfo.lowBalanceAlert,
            ),
        )
    }

    /**
     * Ignores the event unless the current state is a slider screen, for example while a
     * low-balance screen is shown. The copy keeps the header, footer, rate, slider, icon and base
     * text. Coins and the button are recomputed from the stored rate and the stored base text, in
     * the same way showRedemptionModal builds them.
     */
    private suspend fun updateSliderValue(
        sliderValue: Float,
        state: LoyaltyRedemptionState,
        emitter: Emitter<LoyaltyRedemptionState, ActionEffect>,
    ) {
        val screenState = state as? SliderScreenState ?: return
        val coins = sliderValue.convertAmount(screenState.currencyToCoinsRate)
        emitter.emitScreenState(
            screenState.copy(
                coins = NonBlankString(coinsFormatter.format(coins)),
                selectedAmount = sliderValue,
                submitButton = screenState.submitButton.withAmountText(
                    baseText = screenState.submitButtonBaseText?.value,
                    amount = sliderValue,
                    currencyFormatter = currencyFormatter
                ),
            ),
        )
    }

    /**
     * Returns without a request or side effect if the screen is not a slider, the submit button is
     * not enabled, or its action is not SendData. The request URL comes from the button's action.
     * Coins are recomputed from selectedAmount with the same rate used for the on-screen coin
     * text, so the payload matches what was shown.
     */
    private suspend fun redeemCoins(
        state: LoyaltyRedemptionState,
        emitter: Emitter<LoyaltyRedemptionState, ActionEffect>,
    ) {
        val screenState = state as? SliderScreenState ?: return
        // Redeeming needs an enabled submit button that carries a SendData action
        val redeemButton = screenState.submitButton.state as? ThemedButtonState.Enabled ?: return
        val action = redeemButton.action as? SendData ?: return
        val amountRedeemed = screenState.selectedAmount
        val coins = amountRedeemed.convertAmount(screenState.currencyToCoinsRate)
        when (
            val result = cartDataSource.getCartPrices(
                @Suppress("UNCHECKED_CAST")
                FloatingPromoRequest(
                    url = action.url,
                    payload = RedemptionPayloadFactory.buildPayload(coins = coins, amount = amountRedeemed) as HashMap<String, Any>,
                ),
            )
        ) {
            is ApiSuccess -> {
                // On success the message effect is emitted before any navigation. Navigation is
                // emitted only when the response carries an action.
                emitter.emitSideEffect(RedemptionSucceeded(result.value.message))
                result.value.action?.let { action -> emitter.emitSideEffect(NavigationRequested(action)) }
            }
            is ApiFailure -> emitter.emitSideEffect(RedemptionFailed(result.error))
        }
    }

    /**
     * Registers one handler per event type. Only RedemptionLoaded ignores the current state; the
     * others read it to find the slider screen.
     */
    override fun ReducerRegistry<UiEvent, LoyaltyRedemptionState, ActionEffect>.configure() {
        on<RedemptionLoaded> { action, _, emitter ->
            openRedemptionModal(action, emitter)
        }
        on<SliderValueChanged> { action, state, emitter ->
            updateSliderValue(action.value, state, emitter)
        }
        on<RedeemClicked> { action, state, emitter ->
            redeemCoins(state, emitter)
        }
    }
}
