/*
 * Turns login screen events into screen states and one-shot effects through a registry of
 * handlers, each guarded by checks on the incoming event and the current state. Handlers that call
 * the auth service first show Loading, run the suspend call, emit an effect for success or
 * failure, then restore the form state captured before the call. Social sign-in takes two events:
 * a click only emits an Attempt effect, and the outcome arrives later as a separate Requested
 * event carrying a SignInResult. Browser results and received URIs share one path through
 * loginWithUri and emitLoginResult.
 */
package login

import android.content.ActivityNotFoundException
import api.AuthService
import app.domain.util.onFailure
import app.domain.util.onSuccess
import api.IdentityProvider
import api.LoginType
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import signin.SignInResult
import vallarel.sdk.router.GoToWebView

class LoginActionsHandler(
	private val authDataSource: AuthService,
) : ActionsHandler<LoginEvent, LoginState, LoginEffect>() {
	/**
	 * Maps each event type to exactly one handler. The last four events only emit a navigation or
	 * close effect and leave the state untouched.
	 */
	override fun ReducerRegistry<LoginEvent, LoginState, LoginEffect>.configure() {
		apply {
			on<LoginEvent.ScreenLoaded>(::loadScreen)
			on<LoginEvent.EmailChanged>(::updateEmail)
			on<LoginEvent.PasswordChanged>(::updatePassword)
			on<LoginEvent.TabChanged>(::updateTab)
			on<LoginEvent.LoginClicked>(::attemptLogin)
			on<LoginEvent.GoogleSignInClicked>(::requestGoogleLogin)
			on<LoginEvent.FacebookSignInClicked>(::requestFacebookLogin)
			on<LoginEvent.AppleSignInClicked>(::handleAppleSignIn)
			on<LoginEvent.GoogleSignInRequested>(::handleGoogleSignIn)
			on<LoginEvent.FacebookSignInRequested>(::handleFacebookSignIn)
			on<LoginEvent.BrowserSignInRequested>(::handleBrowserSignIn)
			on<LoginEvent.HandleUriReceived>(::handleUriReceived)
			on<LoginEvent.ClosePressed> { _, _, emitter -> emitter.emitSideEffect(LoginEffect.CloseLogin) }
			on<LoginEvent.ForgotPasswordClicked> { _, _, emitter -> emitter.emitSideEffect(LoginEffect.NavigateToForgotPassword) }
			on<LoginEvent.TermsOfUseClicked> { _, _, emitter -> emitter.emitSideEffect(LoginEffect.NavigateWithRouteKey(GoToWebView.terms)) }
			on<LoginEvent.PrivacyPolicyClicked> { _, _, emitter -> emitter.emitSideEffect(LoginEffect.NavigateWithRouteKey(GoToWebView.privacy)) }
		}
	}

	/**
	 * Acts only while no state has been emitted yet, so a repeated ScreenLoaded after the form
	 * exists is ignored. An already logged-in user gets the Login effect, but the empty email form
	 * state is still emitted afterwards.
	 */
	private suspend fun loadScreen(
		action: LoginEvent?,
		state: LoginState?,
		emitter: Emitter<LoginState, LoginEffect>,
	) {
		// Handlers receive nullable, general types. This check both filters the event and
		// smart-casts it so its fields can be read.
		if (action !is LoginEvent.ScreenLoaded) return
		if (state != null) return

		if (authDataSource.isLoggedIn) {
			emitter.emitSideEffect(LoginEffect.Login)
		}

		emitter.emitScreenState(LoginState.EmailLoginState())
	}

	private suspend fun updateEmail(
		action: LoginEvent?,
		state: LoginState?,
		emitter: Emitter<LoginState, LoginEffect>,
	) {
		if (action !is LoginEvent.EmailChanged) return
		// Edits that arrive while the state is Loading are dropped, because only EmailLoginState
		// can be copied.
		if (state !is LoginState.EmailLoginState) return

		// Typing clears only this field's required flag. The password flag stays as it was.
		emitter.emitScreenState(
			state.copy(
				email = action.email,
				showEmailRequired = false
			)
		)
	}

	private suspend fun updatePassword(
		action: LoginEvent?,
		state: LoginState?,
		emitter: Emitter<LoginState, LoginEffect>,
	) {
		if (action !is LoginEvent.PasswordChanged) return
		if (state !is LoginState.EmailLoginState) return

		emitter.emitScreenState(
			state.copy(
				password = action.password,
				showPasswordRequired = false
			)
		)
	}

	private suspend fun updateTab(
		action: LoginEvent?,
		state: LoginState?,
		emitter: Emitter<LoginState, LoginEffect>,
	) {
		if (action !is LoginEvent.TabChanged) return
		if (state !is LoginState.EmailLoginState) return

		emitter.emitScreenState(state.copy(currentTab = action.tab))
	}

	private suspend fun attemptLogin(
		action: LoginEvent?,
		state: LoginState?,
		emitter: Emitter<LoginState, LoginEffect>,
	) {
		if (action !is LoginEvent.LoginClicked) return
		if (state !is LoginState.EmailLoginState) return

		// Example: email "a@b" with password "  " gives showEmailRequired false and
		// showPasswordRequired true. The service is never called, so Loading is not shown.
		if (state.password.isBlank() || state.email.isBlank()) {
			emitter.emitScreenState(
				state.copy(
					showEmailRequired = state.email.isBlank(),
					showPasswordRequired = state.password.isBlank()
				)
			)
			return
		}

		emitter.emitScreenState(LoginState.Loading)

		authDataSource.login(state.email, state.password)
			.onSuccess {
				emitter.emitSideEffect(LoginEffect.Login)
			}
			.onFailure {
				emitter.emitSideEffect(LoginEffect.LoginError.Generic(it.message))
			}

		emitter.emitScreenState(state)
	}

	private suspend fun requestGoogleLogin(
		action: LoginEvent?,
		state: LoginState?,
		emitter: Emitter<LoginState, LoginEffect>,
	) {
		if (action !is LoginEvent.GoogleSignInClicked) return
		if (state !is LoginState.EmailLoginState) return

		// Changes no state. It only asks for the Google flow, whose result returns as
		// GoogleSignInRequested.
		emitter.emitSideEffect(LoginEffect.AttemptGoogleSignIn)
	}

	private suspend fun requestFacebookLogin(
		action: LoginEvent?,
		state: LoginState?,
		emitter: Emitter<LoginState, LoginEffect>,
	) {
		if (action !is LoginEvent.FacebookSignInClicked) return
		if (state !is LoginState.EmailLoginState) return

		emitter.emitSideEffect(LoginEffect.AttemptFacebookSignIn)
	}

	private suspend fun handleAppleSignIn(
		action: LoginEvent?,
		state: LoginState?,
		emitter: Emitter<LoginState, LoginEffect>,
	) {
		if (action !is LoginEvent.AppleSignInClicked) return
		if (state !is LoginState.EmailLoginState) return

		// Apple goes straight to the browser flow. Loading is shown only while getLoginUrl runs,
		// and the browser result later comes back as BrowserSignInRequested.
		emitter.emitScreenState(LoginState.Loading)

		val loginType = LoginType.APPLE
		emitter.emitSideEffect(
			LoginEffect.AttemptBrowserSignIn(
				url = authDataSource.getLoginUrl(loginType = loginType),
				loginType = loginType,
			),
		)

		emitter.emitScreenState(state)
	}

	private suspend fun handleGoogleSignIn(
		action: LoginEvent?,
		state: LoginState?,
		emitter: Emitter<LoginState, LoginEffect>,
	) {
		if (action !is LoginEvent.GoogleSignInRequested) return
		if (state !is LoginState.EmailLoginState) return

		emitter.emitScreenState(LoginState.Loading)

		// Only a Verified result reaches the service. Cancelled and SignInError produce effects
		// without a network call, and every branch ends with the form restored.
		when (val authState = action.authenticationState) {
			is SignInResult.Verified -> {
				authDataSource.loginWithToken(
					token = authState.data,
					platform = IdentityProvider.GOOGLE,
				).onSuccess {
					// isRegisterTab is read from the snapshot taken before Loading. This decides
					// between promo consent and a plain login.
					val isRegistration = state.isRegisterTab
					emitLoginResult(
						isRegistration = isRegistration,
						emitter = emitter
					)
				}.onFailure {
					emitter.emitSideEffect(LoginEffect.LoginError.Generic(it?.message))
				}
			}

			is SignInResult.Cancelled -> {
				emitter.emitSideEffect(LoginEffect.CancelLogin)
			}

			is SignInResult.SignInError -> {
				emitter.emitSideEffect(LoginEffect.LoginError.Generic(authState.message))
			}
		}

		emitter.emitScreenState(state)
	}

	private suspend fun handleFacebookSignIn(
		action: LoginEvent?,
		state: LoginState?,
		emitter: Emitter<LoginState, LoginEffect>,
	) {
		if (action !is LoginEvent.FacebookSignInRequested) return
		if (state !is LoginState.EmailLoginState) return

		emitter.emitScreenState(LoginState.Loading)

		// Mirrors the Google handler; only the IdentityProvider passed with the token differs.
		when (val authState = action.authenticationState) {
			is SignInResult.Verified -> {
				authDataSource.loginWithToken(
					token = authState.data,
					platform = IdentityProvider.FACEBOOK,
				).onSuccess {
					val isRegistration = state.isRegisterTab
					emitLoginResult(
						isRegistration = isRegistration,
						emitter = emitter
					)
				}.onFailure {
					emitter.emitSideEffect(LoginEffect.LoginError.Generic(it?.message))
				}
			}

			is SignInResult.Cancelled -> {
				emitter.emitSideEffect(LoginEffect.CancelLogin)
			}

			is SignInResult.SignInError -> {
				emitter.emitSideEffect(LoginEffect.LoginError.Generic(authState.message))
			}
		}

		emitter.emitScreenState(state)
	}

	private suspend fun handleBrowserSignIn(
		action: LoginEvent?,
		state: LoginState?,
		emitter: Emitter<LoginState, LoginEffect>,
	) {
		if (action !is LoginEvent.BrowserSignInRequested) return

		// Unlike the form handlers, this one does not require an existing form. When the state is
		// Loading or null, it falls back to a default EmailLoginState. That default then drives
		// isRegisterTab (its default value) and is the state emitted at the end.
		val loginState = state as? LoginState.EmailLoginState ?: LoginState.EmailLoginState()
		emitter.emitScreenState(LoginState.Loading)

		// Cancellation gives CancelLogin. A Verified result carries the redirect URI, which is
		// handed to the shared URI login.
		when (val authState = action.authenticationState) {
			is SignInResult.Verified -> {
				loginWithUri(
					uri = authState.data,
					isRegistration = loginState.isRegisterTab,
					emitter = emitter,
				)
			}

			is SignInResult.Cancelled -> {
				emitter.emitSideEffect(LoginEffect.CancelLogin)
			}

			is SignInResult.SignInError -> {
				// No browser available to complete the sign-in flow
				if (authState is SignInResult.SignInError.Failure && authState.throwable is ActivityNotFoundException) {
					emitter.emitSideEffect(LoginEffect.LoginError.NoBrowser)
				} else {
					emitter.emitSideEffect(LoginEffect.LoginError.Generic(authState.message))
				}
			}
		}

		emitter.emitScreenState(loginState)
	}

	private suspend fun handleUriReceived(
		action: LoginEvent?,
		state: LoginState?,
		emitter: Emitter<LoginState, LoginEffect>,
	) {
		if (action !is LoginEvent.HandleUriReceived) return

		// Uses the same fallback as handleBrowserSignIn, so a URI that arrives before the form
		// exists still completes and leaves a default form behind.
		val loginState = state as? LoginState.EmailLoginState ?: LoginState.EmailLoginState()
		emitter.emitScreenState(LoginState.Loading)
		loginWithUri(
			uri = action.uri,
			isRegistration = loginState.isRegisterTab,
			emitter = emitter,
		)

		emitter.emitScreenState(loginState)
	}

	private suspend fun loginWithUri(
		uri: String,
		isRegistration: Boolean,
		emitter: Emitter<LoginState, LoginEffect>,
	) {
		// canHandleUri is evaluated before the session check, but a missing session is reported
		// first. Both failures emit a Generic error with no message.
		val canHandleUri = authDataSource.canHandleUri(uri)

		if (!authDataSource.hasSession) {
			emitter.emitSideEffect(LoginEffect.LoginError.Generic(null))
			return
		}

		if (!canHandleUri) {
			emitter.emitSideEffect(LoginEffect.LoginError.Generic(null))
			return
		}

		// Reached only when a session exists and the service accepts the URI.
		authDataSource.loginWithUrl(uri)
			.onSuccess {
				emitLoginResult(isRegistration, emitter)
			}
			.onFailure {
				emitter.emitSideEffect(LoginEffect.LoginError.Generic(it?.message))
			}
	}

	/**
	 * A successful login from the register tab emits ShowPromoConsent instead of Login, so the
	 * caller alone decides which effect follows.
	 */
	private suspend fun emitLoginResult(
		isRegistration: Boolean,
		emitter: Emitter<LoginState, LoginEffect>,
	) {
		if (isRegistration) {
			emitter.emitSideEffect(LoginEffect.ShowPromoConsent)
		} else {
			emitter.emitSideEffect(LoginEffect.Login)
		}
	}
}
