/*
 * Wires the four routes of the login flow into one navigation graph that starts at login. Each
 * route collects its view model's state flow as Compose state, so the screen recomposes when it
 * changes. It passes that view model's handler in as the screen's event callback. The caller owns
 * the view models and the snackbar host state, and they are shared across destinations.
 */
package login2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.login.LoginAndRegistrationScreen
import app.login.forgotpassword.ForgotPasswordScreen
import app.login.forgotpassword.PasswordRequestedScreen
import consent.PromoConsentScreen
import forgotpassword.ForgotPasswordAction
import forgotpassword.ForgotPasswordViewModel
import login.LoginViewModel
import login.components.LoginSnackbarHost
import promo.consent.PromoConsentViewModel

val contentPadding = 20.dp

@Composable
fun LoginNavHost(
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    loginViewModel: LoginViewModel,
    promoConsentViewModel: PromoConsentViewModel,
    forgotPasswordViewModel: ForgotPasswordViewModel
) {
    // Destinations are matched by these exact route strings, and navigating to any other string
    // fails with an exception.
    NavHost(navController = navController, startDestination = "login") {
        composable("login") {
            val screenState by loginViewModel.state.collectAsState()
            // The login screen takes the shared snackbar host in its optional slot, so messages
            // posted to snackbarHostState show here.
            LoginAndRegistrationScreen(screenState, loginViewModel::dispatch, optionalSlot = { LoginSnackbarHost(snackbarHostState) })
        }
        composable("forgot_password") {
            val screenState by forgotPasswordViewModel.screenState.collectAsState()
            ForgotPasswordScreen(screenState, forgotPasswordViewModel::handle)
        }
        // Neither button navigates directly. Each dispatches an action to the same view model that
        // backs forgot_password, which handles the response.
        composable("forgot_password/complete") {
            PasswordRequestedScreen(
                { forgotPasswordViewModel.dispatch(ForgotPasswordAction.NavigateToAppPressed) },
                { forgotPasswordViewModel.dispatch(ForgotPasswordAction.BackPressed) }
            )
        }
        composable("promo_consent") {
            val screenState by promoConsentViewModel.screenState.collectAsState()
            // Promo consent puts the same snackbar host in its top bar, so one snackbarHostState
            // serves both this screen and login.
            PromoConsentScreen(screenState, promoConsentViewModel::handle, topBar = { LoginSnackbarHost(snackbarHostState) })
        }
    }
}
