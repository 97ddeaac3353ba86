/*
 * Hosts the Compose login flow and turns side effects from three activity-scoped view models into
 * activity actions: finishing with a result, moving between nav routes, showing snackbars, and
 * running sign-in calls whose outcomes go back to the login view model as events. onCreate starts
 * three collectors, and each one launches a child coroutine per effect, so a suspending effect
 * such as a sign-in or a snackbar does not hold up the effects after it. The navController and
 * snackbarHostState fields are assigned inside the composition, and the collectors start there
 * too, so the handlers only run once both fields exist. Deep-link data from the launching intent
 * and from onNewIntent both go to the login view model. Other screens can call awaitLoginResult to
 * start this activity and suspend until it returns its ActivityResult.
 */
package gr.vallarel.login

import activity.setThemedContent
import app.ui.AnalyticsLogger
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import forgotpassword.ForgotPasswordNavigation
import forgotpassword.ForgotPasswordViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import login.LoginEvent
import login.LoginEffect
import login.LoginViewModel
import login2.LoginNavHost
import app.navigation.dispatch
import promo.consent.PromoConsentAction
import promo.consent.PromoConsentEffect
import promo.consent.PromoConsentViewModel
import signin.launchBrowserSignIn
import signin.loginWithGoogle
import signin.signInWithFacebook
import analytics.AnalyticsInitializer
import support.PromoConsentChecker
import theme.AppTheme
import com.niobiumlabs.android.apps.vallarel.R

class LoginActivity : InjectableLoginActivity() {
    /**
     * Read in onCreate right after super.onCreate, so injection has to be complete by then.
     */
    @Inject lateinit var analyticsLogger: AnalyticsLogger
    /**
     * Assigned on the first composition; a handler that touched it before setThemedContent ran
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavHostController
    private lateinit var snackbarHostState: SnackbarHostState

    /**
     * These instances are scoped to the activity, so the handlers here and the screens inside
     * LoginNavHost share the same ones.
     */
    private val loginViewModel: LoginViewModel by viewModels()
    private val forgotPasswordViewModel: ForgotPasswordViewModel by viewModels()
    private val promoConsentViewModel: PromoConsentViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsInitializer.initialize(this)
        analyticsLogger.logScreenView("native/login", this)
        setThemedContent {
            navController = rememberNavController()
            snackbarHostState = remember { SnackbarHostState() }

            // Keying on Unit starts the collector once and keeps it from restarting when the
            // content recomposes.
            LaunchedEffect(Unit) {
                loginViewModel.sideEffects.collect { sideEffect ->
                    launch { handleLoginEffect(sideEffect) }
                }
            }

            LaunchedEffect(Unit) {
                promoConsentViewModel.sideEffects.collect { sideEffect ->
                    launch { handlePromoConsentEffect(sideEffect) }
                }
            }

            LaunchedEffect(Unit) {
                forgotPasswordViewModel.navigationEvents.collect { sideEffect ->
                    launch { handleForgotPasswordNavigation(sideEffect) }
                }
            }

            // Covers the data of the launching intent. onNewIntent does not replace the activity's
            // intent, so later intents are handled there instead.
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

    private suspend fun handleLoginEffect(sideEffect: LoginEffect) {
        when (sideEffect) {
            LoginEffect.CloseLogin -> {
                // Both close paths hand back the original launching intent, so callers can tell
                // them apart only by the result code.
                setResult(RESULT_CANCELED, intent)
                finish()
            }

            LoginEffect.Login -> {
                setResult(RESULT_OK, intent)
                finish()
            }

            is LoginEffect.NavigateWithRouteKey -> {
                dispatch(agent, sideEffect.routeKey)
            }

            is LoginEffect.AttemptBrowserSignIn -> {
                // Suspends until the browser sign-in returns, then passes the result and login
                // type back so the view model decides the next effect.
                val signInResult = launchBrowserSignIn(sideEffect.url)
                loginViewModel.dispatch(LoginEvent.BrowserSignInRequested(signInResult, sideEffect.loginType))
            }

            LoginEffect.AttemptFacebookSignIn -> {
                val signInResult = signInWithFacebook()
                loginViewModel.dispatch(LoginEvent.FacebookSignInRequested(signInResult))
            }

            LoginEffect.AttemptGoogleSignIn -> {
                val signInResult = loginWithGoogle()
                loginViewModel.dispatch(LoginEvent.GoogleSignInRequested(signInResult))
            }

            is LoginEffect.LoginError.Generic -> {
                // showSnackbar suspends until the snackbar is dismissed. A null message falls back
                // to the generic verification error string.
                snackbarHostState.showSnackbar(
                    message = sideEffect.message ?: getString(R.string.external_verification_error)
                )
            }

            LoginEffect.LoginError.NoBrowser -> {
                snackbarHostState.showSnackbar(
                    message = getString(R.string.error_no_browser_found_during_login)
                )
            }

            LoginEffect.NavigateToForgotPassword -> {
                navController.navigate("forgot_password")
            }

            LoginEffect.ShowPromoConsent -> {
                // Removing login from the back stack means pressing back on the consent screen
                // cannot return to the login form.
                navController.navigate("promo_consent") {
                    popUpTo("login") { inclusive = true }
                }
            }

            // The activity has nothing to do for this effect.
            LoginEffect.CancelLogin -> Unit
        }
    }

    private suspend fun handlePromoConsentEffect(sideEffect: PromoConsentEffect) {
        when (sideEffect) {
            PromoConsentEffect.RequestNotificationPermissions -> {
                // Suspends on the permission request. The granted state is recorded before
                // Continued is sent, so the view model sees it first.
                val permissionGranted = PromoConsentChecker.requestNotificationPermission(this)
                promoConsentViewModel.onAction(PromoConsentAction.NotificationPermissionSet(permissionGranted))
                promoConsentViewModel.onAction(PromoConsentAction.Continued)
            }

            PromoConsentEffect.Continue -> {
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    private fun handleForgotPasswordNavigation(sideEffect: ForgotPasswordNavigation) {
        when (sideEffect) {
            ForgotPasswordNavigation.NavigateBack -> {
                // Returns to whatever destination sits below the forgot-password screen.
                navController.popBackStack()
            }
            ForgotPasswordNavigation.NavigateToPasswordChanged -> {
                // Popping forgot_password inclusively makes back from the completion screen skip
                // the form.
                navController.navigate("forgot_password/complete") {
                    popUpTo("forgot_password") { inclusive = true }
                }
            }
            ForgotPasswordNavigation.NavigateToApp -> {
                // Leaving for the app ends with RESULT_CANCELED, the same code as CloseLogin, so
                // the caller is not told that a login took place.
                setResult(RESULT_CANCELED, intent)
                finish()
            }
        }
    }

    // Forwards deep-link data received by the activity to the login flow.
    private fun handleIntentData(intent: Intent?) {
        // Does nothing when the intent or its data string is null.
        intent?.dataString?.also { intentData ->
            loginViewModel.dispatch(LoginEvent.HandleUriReceived(intentData))
        }
    }

    companion object {
        // Starts the login screen and suspends until it returns its result.
        suspend fun awaitLoginResult(activity: ComponentActivity): ActivityResult =
            suspendCancellableCoroutine { cont ->
                var launcher: ActivityResultLauncher<Intent>? = null
                // launcher is declared before registering so the callback can refer to it. The
                // callback runs only after launch, when the variable is already assigned.
                launcher = activity.activityResultRegistry.register(
                    key = "skz-login",
                    contract = ActivityResultContracts.StartActivityForResult(),
                ) { result ->
                    launcher?.unregister()
                    // The result is returned whether the code is RESULT_OK or RESULT_CANCELED, so
                    // the caller checks resultCode.
                    cont.resume(result)
                }
                // Uses a plain explicit intent with no extras.
                launcher.launch(Intent(activity, LoginActivity::class.java))
                // The registration under the fixed key is removed when a result is delivered or
                // the caller is cancelled.
                cont.invokeOnCancellation { launcher.unregister() }
            }
    }
}
