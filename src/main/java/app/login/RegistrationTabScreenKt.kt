/*
 * Lays out the registration tab as a column: title and subtitle from string resources, social
 * sign-in buttons, flexible space, then the terms-of-use text. Every button and link click becomes
 * a LoginEvent passed to the single onAction callback, so the caller decides what each tap does.
 */
package app.login

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.niobiumlabs.android.apps.vallarel.R
import login.LoginEvent
import login.components2.TermsOfUseText
import login.components2.SocialButtonsLayout
import theme.AppTheme

@Composable
fun RegistrationTabScreen(
    onAction: (LoginEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied only to the outer column; each child builds its own
    // modifier from a fresh Modifier.
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.native_login_registration_title),
            modifier = Modifier.padding(top = AppTheme.spacing.medium, bottom = AppTheme.spacing.large),
            color = AppTheme.colors.content.primary,
            style = AppTheme.typography.heading.medium.bold,
        )

        Text(
            text = stringResource(R.string.native_login_registration_subtitle),
            modifier = Modifier.padding(bottom = AppTheme.spacing.medium),
            color = AppTheme.colors.content.primary,
            style = AppTheme.typography.body.small.regular,
        )

        // Each provider click maps to its own LoginEvent; no sign-in work happens here, only the
        // event is forwarded.
        SocialButtonsLayout(
            onGoogleClick = { onAction(LoginEvent.GoogleSignInClicked) },
            onFacebookClick = { onAction(LoginEvent.FacebookSignInClicked) },
            onAppleClick = { onAction(LoginEvent.AppleSignInClicked) }
        )

        // When the column has a bounded height, the weight fills the leftover space and pushes the
        // terms text to the bottom.
        Spacer(modifier = Modifier.weight(1f))

        TermsOfUseText(
            onPrivacyPolicyClick = { onAction(LoginEvent.PrivacyPolicyClicked) },
            onTermsOfUseClick = { onAction(LoginEvent.TermsOfUseClicked) },
            modifier = Modifier.padding(vertical = AppTheme.spacing.medium),
            style = AppTheme.typography.body.small.regular,
            color = AppTheme.colors.content.primary,
        )
    }
}
