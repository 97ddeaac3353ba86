/*
 * Lays out the login tab: a heading, social sign-in buttons, an "or" divider, then an
 * email-and-password form. The screen holds no state of its own. Text values and error flags come
 * in as parameters, and every edit or click goes out through the callbacks. The caller must
 * therefore feed the updated email and password back in for typing to appear. `LoginTabScreen`
 * only arranges the sections and forwards its inputs. `EmailLoginLayout` turns the two required
 * flags into error texts on the fields.
 */
package app.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import theme.AppTheme
import com.niobiumlabs.android.apps.vallarel.R.string
import login.components.EmailTextField
import login.components.ForgotPasswordButton as LoginButton
import login.components.PasswordTextField
import login.components2.LoginHorizontalDivider
import login.components2.SocialButtonsLayout

@Composable
fun LoginTabScreen(
    email: String,
    password: String,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onLoginClick: () -> Unit,
    onForgotPasswordClick: () -> Unit,
    onGoogleButtonClick: () -> Unit,
    onAppleButtonClick: () -> Unit,
    onFacebookButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    showPasswordRequired: Boolean = false,
    showEmailRequired: Boolean = false,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val loginWithSocialMedia = stringResource(string.native_login_with_social_media)

        Text(
            text = loginWithSocialMedia,
            modifier = Modifier.padding(vertical = AppTheme.spacing.medium),
            color = AppTheme.colors.content.text.primary,
            style = AppTheme.typography.body.medium.regular,
        )
        // The three social callbacks are passed through unchanged, one per matching parameter of
        // `SocialButtonsLayout`.
        SocialButtonsLayout(
            onGoogleClick = onGoogleButtonClick,
            onAppleClick = onAppleButtonClick,
            onFacebookClick = onFacebookButtonClick,
        )

        // Full width with large vertical padding sets the gap that separates the social block from
        // the email form.
        LoginHorizontalDivider(
            text = stringResource(string.native_login_or),
            modifier = Modifier.fillMaxWidth().padding(vertical = AppTheme.spacing.large),
        )

        // The caller's modifier applies only to the outer `Column`; this inner form always fills
        // the width on its own.
        EmailLoginLayout(
            email = email,
            password = password,
            onEmailChange = onEmailChange,
            onPasswordChange = onPasswordChange,
            onLoginClick = onLoginClick,
            onForgotPasswordClick = onForgotPasswordClick,
            modifier = Modifier.fillMaxWidth(),
            showPasswordRequired = showPasswordRequired,
            showEmailRequired = showEmailRequired,
        )
    }
}

/**
 * Its default flags are false, so no error text shows unless the caller passes true.
 */
@Composable
private fun EmailLoginLayout(
    email: String,
    password: String,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onLoginClick: () -> Unit,
    onForgotPasswordClick: () -> Unit,
    modifier: Modifier = Modifier,
    showPasswordRequired: Boolean = false,
    showEmailRequired: Boolean = false,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(string.native_login_with_vallarel),
            modifier = Modifier.padding(bottom = AppTheme.spacing.medium),
            color = AppTheme.colors.content.text.primary,
            style = AppTheme.typography.body.medium.regular,
        )

        EmailTextField(
            value = email,
            onValueChange = onEmailChange,
            modifier = Modifier.fillMaxWidth(),
            errorText = if (showEmailRequired) {
                stringResource(string.native_login_email_required_error)
            } else {
                null
            },
        )
        PasswordTextField(
            value = password,
            onValueChange = onPasswordChange,
            modifier = Modifier.padding(top = AppTheme.spacing.small).fillMaxWidth(),
            errorText = if (showPasswordRequired) {
                stringResource(string.native_login_password_required_error)
            } else {
                null
            },
        )

        // Aligning to `End` inside the `Start`-aligned `Column` moves only this button to the
        // right edge.
        TextButton(
            onClick = onForgotPasswordClick,
            modifier = Modifier.align(Alignment.End),
        ) {
            Text(text = stringResource(string.native_login_forgot_password))
        }

        // Reuses the heading's string as its label and only invokes `onLoginClick`. It does not
        // read the fields or the required flags itself.
        LoginButton(
            text = stringResource(string.native_login_with_vallarel),
            onClick = onLoginClick,
            modifier = Modifier.fillMaxWidth().padding(top = AppTheme.spacing.medium),
        )
    }
}
