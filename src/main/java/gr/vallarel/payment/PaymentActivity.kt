/*
 * Hosts a payment screen driven by PaymentViewModel: it reads a required ApiDefinedRequest from
 * the launching intent, sends LoadPayment, and renders every state the view model emits. Actions
 * from the screen, from its modal sheets, and from DispatchEffect side effects all pass through
 * handleAction. That method either forwards a request to the view model, opens one of three sheets
 * held in Compose state, or dispatches the action elsewhere and finishes. Google Pay runs as a
 * loop: OpenGooglePayCheckout goes to the view model, a LaunchEffect task is handed to the
 * payment-data launcher, and a successful result returns to the view model as TokenizedPayment.
 */
package gr.vallarel.payment

import activity.setThemedContent
import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.core.content.IntentCompat
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.contract.ApiTaskResult
import com.google.android.gms.wallet.contract.TaskResultContracts.GetPaymentDataResult
import ui.coupons.CouponRedemptionModal
import app.loyalty.LoyaltyRedemptionModal
import app.navigation.dispatch
import paymentmvi.AsyncActionRequest
import paymentmvi.DispatchEffect
import paymentmvi.ErrorEffect
import paymentmvi.GooglePayCheckoutRequest
import paymentmvi.LaunchEffect
import paymentmvi.LoadPayment
import paymentmvi.PaymentState
import paymentmvi.PaymentStateInitial
import paymentmvi.TokenizedPayment
import paymentmvi.UpdateContentRequest
import app.payment.render.PaymentScreen
import sections.modal.FromProvidedBottomSheet
import sections.modal.FromRequest
import sections.modal.GaldeDor
import sections.modal.GaldeDorSource
import vallarel.sdk.action.Action
import vallarel.sdk.action.BottomSheet
import vallarel.sdk.action.BottomSheetAsync
import vallarel.sdk.action.Command
import vallarel.sdk.action.LoyaltyRedemptionBottomSheet
import vallarel.sdk.action.OpenCouponsBottomSheet
import vallarel.sdk.action.OpenGooglePayCheckout
import vallarel.sdk.domain.entities.loyalty.LoyaltyRedemption
import vallarel.sdk.domain.entities.request.ApiDefinedRequest
import vallarel.sdk.router.AsyncAction
import vallarel.sdk.router.GoToWebView
import vallarel.sdk.router.UpdateContent
import ui.snackbar2.ErrorSnackbar

class PaymentActivity : BasePaymentActivity() {

    private val viewModel by viewModels<PaymentViewModel>()
    /**
     * Compose state, so each value assigned from collectScreenStates recomposes PaymentScreen; the
     * cast widens the type so later states can be stored.
     */
    private var paymentState by mutableStateOf(PaymentStateInitial as PaymentState)
    /**
     * Non-null while a sheet is shown, and cleared by that sheet's onDismiss; a second sheet
     * action replaces the current source rather than stacking.
     */
    private var bottomSheet by mutableStateOf<GaldeDorSource?>(null)
    private var couponsSheet by mutableStateOf<OpenCouponsBottomSheet?>(null)
    private var loyaltyRedemption by mutableStateOf<LoyaltyRedemption?>(null)
    /**
     * Created with the activity, so an ErrorEffect arriving before the first composition queues its
     * snackbar until the screen shows it.
     */
    private var snackbarHostState = SnackbarHostState()

    /**
     * Both launchers are fields so they are registered during construction, since activity-result
     * launchers must be registered before the activity is started.
     */
    private val paymentDataLauncher =
        registerForActivityResult(GetPaymentDataResult(), ::handlePaymentDataResult)

    private val intentLauncher = registerForActivityResult(
        StartActivityForResult(),
        ::onIntentResult
    )
    // A command returned by the launched screen is handled like any other action.
    private fun onIntentResult(result: ActivityResult) {
        // Results that arrive while the activity is finishing, that are not RESULT_OK, or that
        // lack a Command extra are dropped.
        if (!isFinishing && result.resultCode == Activity.RESULT_OK) {
            result.data?.let { IntentCompat.getParcelableExtra(it, "key_command", Command::class.java) }
                ?.let { handleAction(it) }
        }
    }

    /**
     * The first matching branch wins, so an action that fits more than one listed type is handled
     * by the earlier branch.
     */
    private fun handleAction(action: Action) = when (action) {
        is AsyncAction -> {
            viewModel.handle(AsyncActionRequest(action.request))
        }
        is OpenCouponsBottomSheet -> {
            couponsSheet = action
        }
        is UpdateContent -> {
            viewModel.handle(UpdateContentRequest(action.request))
        }
        is GoToWebView -> dispatch(agent, action) { intentLauncher.launch(it) }
        is BottomSheetAsync -> {
            bottomSheet = FromRequest(request = action.request)
        }
        is LoyaltyRedemptionBottomSheet -> {
            loyaltyRedemption = action.loyaltyRedemption
        }
        is BottomSheet -> {
            bottomSheet = FromProvidedBottomSheet(action.sectionsBottomSheet)
        }
        is OpenGooglePayCheckout -> {
            viewModel.handle(
                GooglePayCheckoutRequest(
                    action.payload, action.pendingRequest
                )
            )
        }
        else -> {
            // Any action type not listed above leaves the payment screen: it is dispatched, then
            // the activity finishes.
            dispatch(agent, action)
            finish()
        }
    }

    private fun handlePaymentDataResult(result: ApiTaskResult<PaymentData>) {
        // Only SUCCESS is acted on; every other status code, and a success with a null result, is
        // ignored.
        when (result.status.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                result.result?.let {
                    viewModel.handle(TokenizedPayment(it.toJson()))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Effects and states are collected against this activity's lifecycle, so both collectors
        // follow that lifecycle.
        viewModel.collectSideEffects(lifecycle) {
            when (it) {
                is ErrorEffect -> {
                    // An error without a message shows no snackbar.
                    val message = it.error.message ?: return@collectSideEffects
                    snackbarHostState.showSnackbar(message)
                }

                is DispatchEffect -> handleAction(it.action)
                is LaunchEffect -> it.task.addOnCompleteListener(paymentDataLauncher::launch)
            }
        }
        viewModel.collectScreenStates(lifecycle) { paymentState = it }
        // A missing request extra throws during onCreate; otherwise LoadPayment is sent once for
        // each onCreate, including after recreation.
        val request = IntentCompat.getParcelableExtra(intent, "key_request", ApiDefinedRequest::class.java)
            ?: throw IllegalArgumentException("Request is required")
        viewModel.handle(LoadPayment(request))

        setThemedContent {
            // The host field is created with the activity, so every composition shares it.
            PaymentScreen(
                state = paymentState, onAction = ::handleAction) {
                ErrorSnackbar(snackbarHostState = snackbarHostState)
            }
            // Each of the three sheets depends on its own field, so several can be composed at
            // once; dismissing one nulls its field, which removes it on the next recomposition.
            bottomSheet?.also {
                GaldeDor(
                    input = it,
                    onNavigate = ::handleAction, onDismiss = { bottomSheet = null })
            }
            couponsSheet?.also {
                CouponRedemptionModal(
                    command = it,
                    onDismiss = { couponsSheet = null }, onNavigate = ::handleAction)
            }
            loyaltyRedemption?.also {
                LoyaltyRedemptionModal(
                    redemption = it,
                    onDismiss = { loyaltyRedemption = null }, onNavigate = ::handleAction)
            }
        }
    }

    companion object
}
