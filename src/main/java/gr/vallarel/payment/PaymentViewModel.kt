/*
 * Gives the generic actions-handler view model a PaymentActionsHandler, so payment actions, states
 * and effects are processed there and not here.
 */
package gr.vallarel.payment

import api.ActionApi
import api.RequestApi2
import com.google.android.gms.wallet.PaymentsClient
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel
import paymentmvi.PaymentAction
import payment.mvi.PaymentActionsHandler
import paymentmvi.PaymentEffect
import paymentmvi.PaymentState

class PaymentViewModel(
    private val asyncActionDatasource: ActionApi,
    private val structuredSectionsDataSource: RequestApi2,
    private val paymentsClient: PaymentsClient,
    private val googlePayCache: ApiRequestHolder
) : ActionsHandlerViewModel<PaymentAction, PaymentState, PaymentEffect>() {

    /**
     * The two data sources, the Google Pay client and the shared request holder are passed to the
     * handler unchanged.
     */
    override fun createActionsHandler(): ActionsHandler<PaymentAction, PaymentState, PaymentEffect> =
        PaymentActionsHandler(
            asyncActionDatasource,
            structuredSectionsDataSource,
            paymentsClient,
            googlePayCache
        )
}
