package gr.vallarel.login

import activity.setThemedContent
import app.ui.AnalyticsLogger
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import forgotpassword.ForgotPasswordSideEffect
import forgotpassword.ForgotPasswordViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import login.LoginEvent
import login.LoginSideEffect
import login.LoginViewModel
import login2.LoginNavHost
import app.navigation.dispatchDefault
import promo.consent.PromoConsentAction
import promoconsent.PromoConsentSideEffect
import promo.consent.PromoConsentViewModel
import signin.launchBrowserSignIn
import signin.loginWithGoogle
import signin.signInWithFacebook
import support.AnalyticsInitializer
import support.PromoConsentChecker
import theme.AppTheme

class LoginActivity : InjectableLoginActivity() {
    @Inject lateinit var analyticsLogger: AnalyticsLogger
    private lateinit var navController: NavHostController
    private lateinit var snackbarHostState: SnackbarHostState

    private val loginViewModel: LoginViewModel by viewModels()
    private val forgotPasswordViewModel: ForgotPasswordViewModel by viewModels()
    private val promoConsentViewModel: PromoConsentViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Analytics is initialized before the first screen view is logged.
        AnalyticsInitializer.initialize(this)
        analyticsLogger.logScreenView("native/login", this)
        setThemedContent {
            // navController and snackbarHostState are assigned during composition. The handlers
            // that use them only run from effects started here, so the lateinit fields are set
            // before they are read.
            navController = rememberNavController()
            snackbarHostState = remember { SnackbarHostState() }

            // Each side effect runs in its own child coroutine, so a handler that suspends (a
            // snackbar or a sign-in flow) does not hold up collection of later effects.
            LaunchedEffect(Unit) {
                loginViewModel.sideEffects.collect { sideEffect ->
                    launch { handleLoginSideEffect(sideEffect) }
                }
            }

            LaunchedEffect(Unit) {
                promoConsentViewModel.sideEffects.collect { sideEffect ->
                    launch { handlePromoConsentSideEffect(sideEffect) }
                }
            }

            LaunchedEffect(Unit) {
                forgotPasswordViewModel.navigationEvents.collect { sideEffect ->
                    launch { handleForgotPasswordSideEffect(sideEffect) }
                }
            }

            // This is keyed on the intent present at composition. Intents that arrive later are
            // forwarded from onNewIntent instead.
            LaunchedEffect(intent) {
                handleIntentData(intent)
            }

            AppTheme {
                LoginNavHost(
                    navController = navController,
                    snackbarHostState = snackbarHostState,
                    loginViewModel = loginViewModel,
                    promoConsentViewModel = promoConsentViewModel,
                    forgotPasswordViewModel = forgotPasswordViewModel
                )
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntentData(intent)
    }

    private suspend fun handleLoginSideEffect(sideEffect: LoginSideEffect) {
        when (sideEffect) {
            is LoginSideEffect.Cancel -> {
                // The activity's own intent is returned as the result data in both the cancel and
                // success cases.
                setResult(RESULT_CANCELED, intent)
                finish()
            }

            is LoginSideEffect.Success -> {
                setResult(RESULT_OK, intent)
                finish()
            }

            is LoginSideEffect.OpenUri -> {
                dispatchDefault(this, agent, sideEffect.action)
            }

            is LoginSideEffect.BrowserSignIn -> {
                // This suspends until the browser flow returns. The result is sent back to the
                // view model together with the payload that came with the request.
                val signInResult = launchBrowserSignIn(this, sideEffect.url)
                loginViewModel.onEvent(LoginEvent.BrowserSignInCompleted(signInResult, sideEffect.payload))
            }

            is LoginSideEffect.FacebookSignIn -> {
                val signInResult = signInWithFacebook(this)
                loginViewModel.onEvent(LoginEvent.FacebookSignInCompleted(signInResult))
            }

            is LoginSideEffect.GoogleSignIn -> {
                val signInResult = loginWithGoogle(this)
                loginViewModel.onEvent(LoginEvent.GoogleSignInCompleted(signInResult))
            }

            is LoginSideEffect.ShowError.Message -> {
                // A null message falls back to the generic verification error text.
                snackbarHostState.showSnackbar(
                    message = sideEffect.message ?: getString(R.string.external_verification_error)
                )
            }

            is LoginSideEffect.ShowError.NoBrowser -> {
                snackbarHostState.showSnackbar(
                    message = getString(R.string.error_no_browser_found_during_login)
                )
            }

            LoginSideEffect.ForgotPasswordClicked -> {
                navController.navigate("forgot_password")
            }

            LoginSideEffect.PromoConsent -> {
                navController.navigate("promo_consent") {
                    // Login is removed from the back stack, so back from the consent screen does
                    // not return to the login form.
                    popUpTo("login") { inclusive = true }
                }
            }

            is LoginSideEffect.Ignored -> Unit
        }
    }

    private suspend fun handlePromoConsentSideEffect(sideEffect: PromoConsentSideEffect) {
        when (sideEffect) {
            PromoConsentSideEffect.RequestNotificationPermissions -> {
                // The permission result is recorded before ContinuedAction, so the view model acts
                // on the granted state when it continues.
                val permissionGranted = PromoConsentChecker.requestNotificationPermission(this)
                promoConsentViewModel.onAction(PromoConsentAction.NotificationPermissionSet(permissionGranted))
                promoConsentViewModel.onAction(PromoConsentAction.ContinuedAction)
            }

            PromoConsentSideEffect.Continue -> {
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    private fun handleForgotPasswordSideEffect(sideEffect: ForgotPasswordSideEffect) {
        when (sideEffect) {
            ForgotPasswordSideEffect.NavigateBack -> {
                navController.popBackStack()
            }
            ForgotPasswordSideEffect.NavigateToPasswordChanged -> {
                // The completion screen replaces the forgot-password screen, so back does not
                // reopen the reset form.
                navController.navigate("forgot_password/complete") {
                    popUpTo("forgot_password") { inclusive = true }
                }
            }
            ForgotPasswordSideEffect.NavigateToApp -> {
                // Leaving to the app from the forgot-password flow reports cancellation, not a
                // successful login.
                setResult(RESULT_CANCELED, intent)
                finish()
            }
        }
    }

    // Forwards deep-link data received by the activity to the login flow.
    private fun handleIntentData(intent: Intent?) {
        // Intents without a data URI are ignored.
        intent?.dataString?.also { intentData ->
            loginViewModel.onEvent(LoginEvent.HandleUriReceived(intentData))
        }
    }

    companion object {
        // Starts the login screen and suspends until it returns its result.
        suspend fun awaitLoginResult(activity: ComponentActivity): ActivityResult =
            suspendCancellableCoroutine { cont ->
                val launcher = activity.activityResultRegistry.register(
                    key = "skz-login",
                    contract = ActivityResultContracts.StartActivityForResult(),
                ) { result ->
                    cont.resume(result)
                }
                // The callback is registered before launching, so the result cannot arrive before
                // a listener exists. The continuation resumes with whatever result code the
                // activity set.
                launcher.launch(Intent(activity, LoginActivity::class.java))
                // If the caller is cancelled, the registration under the fixed key is removed.
                // This does not happen when a result is delivered normally.
                cont.invokeOnCancellation { launcher.unregister() }
            }
    }
}
