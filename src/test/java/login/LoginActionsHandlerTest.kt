/*
 * Runs LoginActionsHandler over sequences of LoginEvent, using a fake AuthService that succeeds on
 * every call and records which logins were made. The run helper collects every state and effect of
 * one fresh handler, so each scenario starts with ScreenLoaded. The records live in fields and add
 * up across runs within one test.
 */
package login

import api.AuthService
import api.IdentityProvider
import api.LoginType
import app.api.ApiException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import result.Result
import result.Success
import signin.SignInResult

class LoginActionsHandlerTest {

    private val passwordLogins = mutableListOf<String>()
    private val tokenLogins = mutableListOf<IdentityProvider>()

    /**
     * Every suspending call succeeds, so the handler's choice between password and provider login
     * is visible only through the two lists.
     */
    private val auth = object : AuthService {
        override suspend fun login(username: String, password: String): Result<Unit, ApiException> {
            passwordLogins += username
            return Success(Unit)
        }
        override suspend fun logout(): Result<Unit, ApiException> = Success(Unit)
        override suspend fun loginWithUrl(url: String): Result<Unit, ApiException> = Success(Unit)
        override suspend fun loginWithToken(token: String, platform: IdentityProvider): Result<Unit, ApiException> {
            tokenLogins += platform
            return Success(Unit)
        }
        override fun canHandleUri(uri: String) = true
        override suspend fun requestPasswordReset(username: String) = Unit
        override val isLoggedIn = false
        override val hasSession = true
        override fun getLoginUrl(loginType: LoginType) = "https://login.example/$loginType"
    }

    private fun run(vararg events: LoginEvent): Pair<List<LoginState>, List<LoginEffect>> = runBlocking {
        val handler = LoginActionsHandler(auth)
        val states = mutableListOf<LoginState>()
        val effects = mutableListOf<LoginEffect>()
        val collectors = listOf(
            launch(start = CoroutineStart.UNDISPATCHED) { handler.screenStates.collect { states += it } },
            launch(start = CoroutineStart.UNDISPATCHED) { handler.sideEffects.collect { effects += it } },
        )
        events.forEach { handler.dispatch(it) }
        // Yield lets the collectors take the last emissions before they are cancelled and
        // runBlocking can return.
        yield()
        collectors.forEach { it.cancel() }
        states to effects
    }

    @Test
    fun loginWithAnEmptyFieldFlagsItAndCallsNoServer() {
        // The password is never entered, so the click must flag only that field and stop before
        // any server call.
        val (states, effects) = run(LoginEvent.ScreenLoaded, LoginEvent.EmailChanged("a@b.gr"), LoginEvent.LoginClicked)

        assertEquals(
            LoginState.EmailLoginState(email = "a@b.gr", showEmailRequired = false, showPasswordRequired = true),
            states.last(),
        )
        assertTrue(effects.isEmpty())
        assertTrue(passwordLogins.isEmpty())
    }

    @Test
    fun providerSignInLogsInOnTheLoginTabAndAsksPromoConsentOnTheRegisterTab() {
        val verified = SignInResult.Verified("token")

        // Without TabChanged, the sign-in happens on the tab the screen opens on and yields Login.
        // After switching to Register, the same verified result yields ShowPromoConsent instead.
        val (_, loginEffects) = run(LoginEvent.ScreenLoaded, LoginEvent.GoogleSignInRequested(verified))
        val (_, registerEffects) = run(
            LoginEvent.ScreenLoaded,
            LoginEvent.TabChanged(LoginTab.Register),
            LoginEvent.FacebookSignInRequested(verified),
        )

        assertEquals(listOf<LoginEffect>(LoginEffect.Login), loginEffects)
        assertEquals(listOf<LoginEffect>(LoginEffect.ShowPromoConsent), registerEffects)
        // Both runs share tokenLogins, so the list holds Google's login and then Facebook's, in
        // run order.
        assertEquals(listOf(IdentityProvider.GOOGLE, IdentityProvider.FACEBOOK), tokenLogins)
    }
}
