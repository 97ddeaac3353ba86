/*
 * Connects the forgot-password screen to its actions handler. The screen sends actions through
 * dispatch, which logs analytics before handing them on, and reads state and navigation from the
 * handler's streams.
 */
package forgotpassword

import analytics.ForgotPasswordAnalyticsHandler
import androidx.lifecycle.viewModelScope
import api.AuthService
import app.ui.AnalyticsLogger
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel

class ForgotPasswordViewModel(
    authDataSource: AuthService,
    analyticsLogger: AnalyticsLogger
) : ActionsHandlerViewModel<ForgotPasswordAction, ForgotPasswordScreenState, ForgotPasswordNavigation>() {

    private val analyticsHandler by lazy { ForgotPasswordAnalyticsHandler(analyticsLogger) }
    /**
     * Lazy holder gives createActionsHandler and both flows below one shared handler.
     */
    private val actionsHandlerHolder by lazy { ForgotPasswordActionsHandler(authDataSource) }

    override fun createActionsHandler(): ActionsHandler<ForgotPasswordAction, ForgotPasswordScreenState, ForgotPasswordNavigation> {
        return actionsHandlerHolder
    }

    val navigationEvents = actionsHandlerHolder.sideEffects

    /**
     * Active in viewModelScope while collected; until the first emission the screen sees an empty
     * form.
     */
    val screenState =
        actionsHandlerHolder.screenStates.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            ForgotPasswordScreenState.VallarelForgotPasswordScreenState()
        )

    fun dispatch(action: ForgotPasswordAction) {
        // Every action is tracked before handling, blank submissions included.
        analyticsHandler.track(action)
        handle(action)
    }
}
