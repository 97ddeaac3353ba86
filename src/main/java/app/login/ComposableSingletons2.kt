/*
 * Keeps two composable lambdas as values on one object, so each lambda is built once and the same
 * instance is reused wherever it is referenced. The login tab lambda draws a full-width column on
 * the theme's background colour and hands loginTabScreen empty credentials with handlers that do
 * nothing, so it always shows a fixed state. The forgot-password lambda draws the button label as
 * underlined text in the theme's primary content colour.
 */
package app.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import com.niobiumlabs.android.apps.vallarel.R
import theme.AppTheme

object ComposableSingletons2 {

    private val loginTabLambda: (@Composable () -> Unit) = {
        LoginTabContent()
    }

    /**
     * Public and typed with a RowScope receiver, so it can only be invoked where a RowScope is in
     * scope, such as a content parameter that expects a RowScope lambda.
     */
    val forgotPasswordButtonLambda: (@Composable RowScope.() -> Unit) = {
        ForgotPasswordButton()
    }

    @Composable
    private fun ForgotPasswordButton() {
        Text(
            text = stringResource(R.string.native_login_forgot_password_button),
            color = AppTheme.colors.content.primary.base,
            textDecoration = TextDecoration.Underline,
            style = AppTheme.typography.button.medium.regular,
        )
    }

    @Composable
    private fun LoginTabContent() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = AppTheme.colors.surface.background,)

        ) {
            // Username and password stay empty strings and every change or click handler points at
            // an empty function, so typing or tapping never changes what this content shows.
            loginTabScreen(
                username = "",
                password = "",
                onUsernameChange = ::onFirstFieldChange,
                onPasswordChange = ::onSecondFieldChange,
                validateCredentialsClicked = ::onFirstButtonClick,
                onForgotPasswordClicked = ::onSecondButtonClick,
                hideLogin = ::onThirdButtonClick,
                onPrivacyPolicyClicked = ::onFourthButtonClick,
                onTermsOfUseClicked = ::onFifthButtonClick,
            )
        }
    }

    // No-op handlers for the sample login tab content.
    private fun onFirstFieldChange(it: String) {

    }

    private fun onSecondFieldChange(it: String) {

    }

    private fun onFirstButtonClick() {

    }

    private fun onSecondButtonClick() {

    }

    private fun onThirdButtonClick() {

    }

    private fun onFourthButtonClick() {

    }

    private fun onFifthButtonClick() {

    }
}
