package paymentmvi

import app.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.request.ApiDefinedRequest
import vallarel.sdk.domain.entities.section.ContentSection

/**
 * What the payment screen asks its handler to do: load its sections, refresh them, run an action's
 * request, start Google Pay, or send the token Google Pay returned.
 */
sealed interface PaymentAction

data class LoadPayment(val request: ApiDefinedRequest) : PaymentAction

data class UpdateContentRequest(val request: ApiDefinedRequest) : PaymentAction

data class AsyncActionRequest(val request: ApiDefinedRequest) : PaymentAction

data class GooglePayCheckoutRequest(val paymentData: NonBlankString, val request: ApiDefinedRequest) : PaymentAction

data class TokenizedPayment(val token: String) : PaymentAction

/** The screen state: loading until the sections come, then the sections, or nothing to show. */
sealed interface PaymentState

object PaymentStateInitial : PaymentState

object EmptyState : PaymentState

data class LoadedState(
    val sections: List<ContentSection>,
    val bottomSections: List<ContentSection>,
    val title: ProgressiveText?,
    val isLoading: Boolean = false,
) : PaymentState

sealed interface PaymentEffect

data class ErrorEffect(val error: ApiException) : PaymentEffect

data class DispatchEffect(val action: Action) : PaymentEffect

data class LaunchEffect(val task: Task<PaymentData>) : PaymentEffect
