/*
 * Passes login events to an actions handler, exposes its effects and states, and reports events,
 * effects and states to a tracker as they pass.
 */
package login

import api.AuthService
import app.ui.AnalyticsLogger
import app.ui.EventLogger
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel
import tracking.LoginTracker

class LoginViewModel(
    authDataSource: AuthService,
    analyticsLogger: AnalyticsLogger,
    applicationLogger: EventLogger,
): ActionsHandlerViewModel<LoginEvent, LoginState, LoginEffect>() {
    /**
     * Lazy, but forced during construction because sideEffects and state read store.value;
     * createActionsHandler returns this same instance.
     */
    private val store: Lazy<LoginActionsHandler> = lazy { LoginActionsHandler(authDataSource) }

    private val tracker: Lazy<LoginTracker> = lazy { LoginTracker(analyticsLogger, applicationLogger) }

    override fun createActionsHandler(): ActionsHandler<LoginEvent, LoginState, LoginEffect> = store.value

    /**
     * Tracking runs only after handle returns, so an exception there skips it.
     */
    fun dispatch(action: LoginEvent) {
        handle(action)
        tracker.value.trackEvent(action)
    }

    /**
     * onEach runs within each collection, so every collector triggers its own tracking call.
     */
    val sideEffects: Flow<LoginEffect> = store.value.sideEffects.onEach { tracker.value.trackEffect(it) }
    /**
     * Repeated equal states are dropped before tracking; sharing stops when unsubscribed, starting
     * from an email login state.
     */
    val state = store.value.screenStates
        .distinctUntilChanged()
        .onEach { tracker.value.trackState(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), LoginState.EmailLoginState())
}
