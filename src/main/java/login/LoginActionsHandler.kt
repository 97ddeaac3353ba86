package login

import android.content.ActivityNotFoundException
import api.AuthService
import api.IdentityProvider
import api.LoginType
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import signin.SignInResult
import vallarel.sdk.router.GoToWebView

/**
 * Every reducer checks its own action type and, where needed, requires the form state. A mismatch
 * returns without emitting anything, so stray actions are ignored.
 */
class LoginActionsHandler(
	private val authDataSource: AuthService,
) : ActionsHandler<LoginAction, LoginScreenState, LoginEffect>() {
	override fun ReducerRegistry<LoginAction, LoginScreenState, LoginEffect>.configure() {
		apply {
			on<LoginAction.ScreenLoaded>(::loadScreen)
			on<LoginAction.EmailChanged>(::updateEmail)
			on<LoginAction.PasswordChanged>(::updatePassword)
			on<LoginAction.TabChanged>(::updateTab)
			on<LoginAction.LoginClicked>(::attemptLogin)
			on<LoginAction.GoogleSignInClicked>(::requestGoogleLogin)
			on<LoginAction.FacebookSignInClicked>(::requestFacebookLogin)
			on<LoginAction.AppleSignInClicked>(::handleAppleSignIn)
			on<LoginAction.GoogleSignInRequested>(::handleGoogleSignIn)
			on<LoginAction.FacebookSignInRequested>(::handleFacebookSignIn)
			on<LoginAction.BrowserSignInRequested>(::handleBrowserSignIn)
			on<LoginAction.HandleUriReceived>(::handleUriReceived)
			on<LoginAction.ClosePressed> { _, _, emitter -> emitter.emitSideEffect(LoginEffect.CloseLogin) }
			on<LoginAction.ForgotPasswordClicked> { _, _, emitter -> emitter.emitSideEffect(LoginEffect.OpenForgotPassword) }
			on<LoginAction.TermsOfUseClicked> { _, _, emitter -> emitter.emitSideEffect(LoginEffect.OpenWebView(GoToWebView.terms)) }
			on<LoginAction.PrivacyPolicyClicked> { _, _, emitter -> emitter.emitSideEffect(LoginEffect.OpenWebView(GoToWebView.privacy)) }
		}
	}

	private suspend fun loadScreen(
		action: LoginAction?,
		state: LoginScreenState?,
		emitter: Emitter<LoginScreenState, LoginEffect>,
	) {
		if (action !is LoginAction.ScreenLoaded) return
		// This only runs while no state exists yet, so a repeated ScreenLoaded never resets a form
		// the user has started.
		if (state != null) return

		// Success is emitted while the form state is still emitted afterwards, so the collector
		// must act on the effect even though a form follows.
		if (authDataSource.isLoggedIn()) {
			emitter.emitSideEffect(LoginEffect.LoginSucceeded)
		}

		emitter.emitScreenState(LoginScreenState.VallarelLoginState())
	}

	private suspend fun updateEmail(
		action: LoginAction?,
		state: LoginScreenState?,
		emitter: Emitter<LoginScreenState, LoginEffect>,
	) {
		// Editing a field clears only its own required flag, so the other field's error stays
		// visible.
		if (action !is LoginAction.EmailChanged) return
		if (state !is LoginScreenState.VallarelLoginState) return

		emitter.emitScreenState(
			state.copy(
				email = action.email,
				showEmailRequired = false
			)
		)
	}

	private suspend fun updatePassword(
		action: LoginAction?,
		state: LoginScreenState?,
		emitter: Emitter<LoginScreenState, LoginEffect>,
	) {
		if (action !is LoginAction.PasswordChanged) return
		if (state !is LoginScreenState.VallarelLoginState) return

		emitter.emitScreenState(
			state.copy(
				password = action.password,
				showPasswordRequired = false
			)
		)
	}

	private suspend fun updateTab(
		action: LoginAction?,
		state: LoginScreenState?,
		emitter: Emitter<LoginScreenState, LoginEffect>,
	) {
		if (action !is LoginAction.TabChanged) return
		if (state !is LoginScreenState.VallarelLoginState) return

		emitter.emitScreenState(state.copy(currentTab = action.tab))
	}

	private suspend fun attemptLogin(
		action: LoginAction?,
		state: LoginScreenState?,
		emitter: Emitter<LoginScreenState, LoginEffect>,
	) {
		if (action !is LoginAction.LoginClicked) return
		if (state !is LoginScreenState.VallarelLoginState) return

		// Both flags are recomputed together, so a field that is now filled clears its flag while
		// the empty one is flagged.
		if (state.password.isBlank() || state.email.isBlank()) {
			emitter.emitScreenState(
				state.copy(
					showEmailRequired = state.email.isBlank(),
					showPasswordRequired = state.password.isBlank()
				)
			)
			return
		}

		emitter.emitScreenState(LoginScreenState.LoadingState)

		authDataSource.login(state.email, state.password)
			.onSuccess {
				emitter.emitSideEffect(LoginEffect.LoginSucceeded)
			}
			.onFailure {
				emitter.emitSideEffect(LoginEffect.ShowError.Message(it.message))
			}

		// The captured form, with its email and password, is restored after loading whether login
		// succeeded or failed. Success is reported only through the effect.
		emitter.emitScreenState(state)
	}

	private suspend fun requestGoogleLogin(
		action: LoginAction?,
		state: LoginScreenState?,
		emitter: Emitter<LoginScreenState, LoginEffect>,
	) {
		if (action !is LoginAction.GoogleSignInClicked) return
		if (state !is LoginScreenState.VallarelLoginState) return

		emitter.emitSideEffect(LoginEffect.StartGoogleSignIn)
	}

	private suspend fun requestFacebookLogin(
		action: LoginAction?,
		state: LoginScreenState?,
		emitter: Emitter<LoginScreenState, LoginEffect>,
	) {
		if (action !is LoginAction.FacebookSignInClicked) return
		if (state !is LoginScreenState.VallarelLoginState) return

		emitter.emitSideEffect(LoginEffect.StartFacebookSignIn)
	}

	private suspend fun handleAppleSignIn(
		action: LoginAction?,
		state: LoginScreenState?,
		emitter: Emitter<LoginScreenState, LoginEffect>,
	) {
		if (action !is LoginAction.AppleSignInClicked) return
		if (state !is LoginScreenState.VallarelLoginState) return

		// Loading is shown only around building the URL. The form is restored straight after,
		// because the sign-in itself finishes later through a URI action.
		emitter.emitScreenState(LoginScreenState.LoadingState)

		val loginType = LoginType.APPLE
		emitter.emitSideEffect(
			LoginEffect.OpenAuthUrl(
				url = authDataSource.getLoginUrl(loginType = loginType),
				loginType = loginType,
			),
		)

		emitter.emitScreenState(state)
	}

	private suspend fun handleGoogleSignIn(
		action: LoginAction?,
		state: LoginScreenState?,
		emitter: Emitter<LoginScreenState, LoginEffect>,
	) {
		if (action !is LoginAction.GoogleSignInRequested) return
		if (state !is LoginScreenState.VallarelLoginState) return

		emitter.emitScreenState(LoginScreenState.LoadingState)

		when (val authState = action.authenticationState) {
			is SignInResult.Verified -> {
				authDataSource.loginWithToken(
					token = authState.data,
					identityProvider = IdentityProvider.GOOGLE,
				).onSuccess {
					// The tab is read from the state captured before the loading state. For
					// example, a sign-in started on the register tab reports RegistrationSucceeded
					// even when the account already existed.
					val isRegistration = state.isRegisterTab()
					emitLoginResult(
						isRegistration = isRegistration,
						emitter = emitter
					)
				}.onFailure {
					emitter.emitSideEffect(LoginEffect.ShowError.Message(it?.message))
				}
			}

			is SignInResult.Cancelled -> {
				emitter.emitSideEffect(LoginEffect.SignInCancelled)
			}

			is SignInResult.SignInError -> {
				emitter.emitSideEffect(LoginEffect.ShowError.Message(authState.message))
			}
		}

		emitter.emitScreenState(state)
	}

	private suspend fun handleFacebookSignIn(
		action: LoginAction?,
		state: LoginScreenState?,
		emitter: Emitter<LoginScreenState, LoginEffect>,
	) {
		if (action !is LoginAction.FacebookSignInRequested) return
		if (state !is LoginScreenState.VallarelLoginState) return

		emitter.emitScreenState(LoginScreenState.LoadingState)

		when (val authState = action.authenticationState) {
			is SignInResult.Verified -> {
				authDataSource.loginWithToken(
					token = authState.data,
					identityProvider = IdentityProvider.FACEBOOK,
				).onSuccess {
					// Same rule as the Google flow: the captured tab alone picks registration or
					// login.
					val isRegistration = state.isRegisterTab()
					emitLoginResult(
						isRegistration = isRegistration,
						emitter = emitter
					)
				}.onFailure {
					emitter.emitSideEffect(LoginEffect.ShowError.Message(it?.message))
				}
			}

			is SignInResult.Cancelled -> {
				emitter.emitSideEffect(LoginEffect.SignInCancelled)
			}

			is SignInResult.SignInError -> {
				emitter.emitSideEffect(LoginEffect.ShowError.Message(authState.message))
			}
		}

		emitter.emitScreenState(state)
	}

	private suspend fun handleBrowserSignIn(
		action: LoginAction?,
		state: LoginScreenState?,
		emitter: Emitter<LoginScreenState, LoginEffect>,
	) {
		if (action !is LoginAction.BrowserSignInRequested) return

		// A browser or deep-link result can arrive when the state holds no form, for example after
		// the screen was recreated. A fresh default form is then used, which also decides
		// registration versus login from its default tab.
		val loginState = state as? LoginScreenState.VallarelLoginState ?: LoginScreenState.VallarelLoginState()
		emitter.emitScreenState(LoginScreenState.LoadingState)

		when (val authState = action.authenticationState) {
			is SignInResult.Verified -> {
				loginWithUri(
					uri = authState.data,
					isRegistration = loginState.isRegisterTab(),
					emitter = emitter,
				)
			}

			is SignInResult.Cancelled -> {
				emitter.emitSideEffect(LoginEffect.SignInCancelled)
			}

			is SignInResult.SignInError -> {
				// No browser available to complete the sign-in flow
				if (authState is SignInResult.SignInError.Failure && authState.throwable is ActivityNotFoundException) {
					emitter.emitSideEffect(LoginEffect.ShowError.BrowserNotFound)
				} else {
					emitter.emitSideEffect(LoginEffect.ShowError.Message(authState.message))
				}
			}
		}

		emitter.emitScreenState(loginState)
	}

	private suspend fun handleUriReceived(
		action: LoginAction?,
		state: LoginScreenState?,
		emitter: Emitter<LoginScreenState, LoginEffect>,
	) {
		if (action !is LoginAction.HandleUriReceived) return

		// A URI can arrive before any form state exists, so a default form is used here too. The
		// loading state is always followed by restoring this form after loginWithUri returns.
		val loginState = state as? LoginScreenState.VallarelLoginState ?: LoginScreenState.VallarelLoginState()
		emitter.emitScreenState(LoginScreenState.LoadingState)
		loginWithUri(
			uri = action.uri,
			isRegistration = loginState.isRegisterTab(),
			emitter = emitter,
		)

		emitter.emitScreenState(loginState)
	}

	private suspend fun loginWithUri(
		uri: String,
		isRegistration: Boolean,
		emitter: Emitter<LoginScreenState, LoginEffect>,
	) {
		// canHandleUri is read before the session check, so it is always called, even when the
		// missing session ends the flow early.
		val canHandleUri = authDataSource.canHandleUri(uri)

		// Both early exits emit a message error with a null text, so the user gets an error but no
		// reason, and the caller still restores the form.
		if (!authDataSource.hasSession()) {
			emitter.emitSideEffect(LoginEffect.ShowError.Message(null))
			return
		}

		if (!canHandleUri) {
			emitter.emitSideEffect(LoginEffect.ShowError.Message(null))
			return
		}

		authDataSource.loginWithUrl(uri)
			.onSuccess {
				emitLoginResult(isRegistration, emitter)
			}
			.onFailure {
				emitter.emitSideEffect(LoginEffect.ShowError.Message(it?.message))
			}
	}

	/**
	 * The only place that maps a provider or URI login to a success effect, so every path picks
	 * between registration and login the same way.
	 */
	private suspend fun emitLoginResult(
		isRegistration: Boolean,
		emitter: Emitter<LoginScreenState, LoginEffect>,
	) {
		if (isRegistration) {
			emitter.emitSideEffect(LoginEffect.RegistrationSucceeded)
		} else {
			emitter.emitSideEffect(LoginEffect.LoginSucceeded)
		}
	}
}
