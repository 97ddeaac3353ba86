package promo.consent

import androidx.lifecycle.viewModelScope
import api.NotificationConsentGateway
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel

/**
 * View model of the promo consent screen shown after a registration: the consent text and
 * checkbox state from [PromoConsentActionsHandler], and its effects for the login activity.
 */
class PromoConsentViewModel(
    datasource: NotificationConsentGateway,
) : ActionsHandlerViewModel<PromoConsentAction, PromoConsentState, PromoConsentEffect>() {

    private val actionsHandler by lazy { PromoConsentActionsHandler(datasource) }

    override fun createActionsHandler(): ActionsHandler<PromoConsentAction, PromoConsentState, PromoConsentEffect> =
        actionsHandler

    val sideEffects = actionsHandler.sideEffects

    val screenState =
        actionsHandler.screenStates.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), PromoConsentState.Loading)

    /** Handles [action] before returning, so actions sent one after another are applied in order. */
    suspend fun onAction(action: PromoConsentAction) {
        actionsHandler.dispatch(action)
    }
}
