/*
 * Turns forgot-password actions into screen states and navigation events through an emitter. Email
 * edits and reset requests update the form state, and fall back to a default form when the current
 * state is Loading. Back and open-app presses only emit navigation. A reset request shows Loading,
 * calls the auth service, then navigates and restores the form.
 */
package forgotpassword

import api.AuthService
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry

internal class ForgotPasswordActionsHandler(
    private val authDataSource: AuthService
) : ActionsHandler<ForgotPasswordAction, ForgotPasswordScreenState, ForgotPasswordNavigation>() {

    override fun ReducerRegistry<ForgotPasswordAction, ForgotPasswordScreenState, ForgotPasswordNavigation>.configure() {
        on<ForgotPasswordAction.EmailChanged> { action, state, emitter ->
            updateEmail(action, state, emitter)
        }

        on<ForgotPasswordAction.PasswordChangeRequested> { action, state, emitter ->
            handleRequestPasswordChange(action, state, emitter)
        }

        on<ForgotPasswordAction.BackPressed> { _, _, emitter ->
            emitter.emitSideEffect(ForgotPasswordNavigation.NavigateBack)
        }

        on<ForgotPasswordAction.NavigateToAppPressed> { _, _, emitter ->
            emitter.emitSideEffect(ForgotPasswordNavigation.NavigateToApp)
        }
    }

    private suspend fun handleRequestPasswordChange(
        action: ForgotPasswordAction,
        state: ForgotPasswordScreenState,
        emitter: Emitter<ForgotPasswordScreenState, ForgotPasswordNavigation>
    ) {
        // Registration already matches this type, but the check lets the compiler smart-cast
        // action for the email read below.
        if (action !is ForgotPasswordAction.PasswordChangeRequested) return

        // While Loading is showing, a default form with an empty email takes its place.
        val content = state as? ForgotPasswordScreenState.VallarelForgotPasswordScreenState
            ?: ForgotPasswordScreenState.VallarelForgotPasswordScreenState()
        // A blank address only flags the field; no reset request is sent.
        if (action.email.isBlank()) {
            emitter.emitScreenState(content.copy(showEmailRequired = true))
            return
        }

        emitter.emitScreenState(ForgotPasswordScreenState.Loading)

        // No result is checked, so any normal return leads to navigation, and a throw here skips
        // both emits below.
        authDataSource.requestPasswordReset(username = action.email)

        // content keeps the email held in state, not action.email, so the restored form matches
        // only what EmailChanged last stored.
        emitter.emitSideEffect(ForgotPasswordNavigation.NavigateToPasswordChanged)
        emitter.emitScreenState(content)
    }

    private suspend fun updateEmail(
        action: ForgotPasswordAction,
        state: ForgotPasswordScreenState,
        emitter: Emitter<ForgotPasswordScreenState, ForgotPasswordNavigation>
    ) {
        if (action !is ForgotPasswordAction.EmailChanged) return

        val content = state as? ForgotPasswordScreenState.VallarelForgotPasswordScreenState
            ?: ForgotPasswordScreenState.VallarelForgotPasswordScreenState()

        // Typing clears the required flag: form ("", true) plus input "a" gives ("a", false).
        emitter.emitScreenState(content.copy(email = action.email, showEmailRequired = false))
    }
}
