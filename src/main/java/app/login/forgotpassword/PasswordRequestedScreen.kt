/*
 * Shows the confirmation screen after a password reset request: a back icon in the top bar, then a
 * centred title, a message and a full-width continue button. The screen holds no state and only
 * forwards the two callbacks: the icon calls onBack and the button calls onNavigateToApp.
 */
package app.login.forgotpassword

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.niobiumlabs.android.apps.vallarel.R
import theme.ThemeTokens

/**
 * Shown after a password reset was requested: tells the user to check their email. The first
 * callback continues into the app, the second goes back (top bar icon).
 */
@Composable
fun PasswordRequestedScreen(
    onNavigateToApp: () -> Unit,
    onBack: () -> Unit,
) {
    // The Scaffold's inner padding is applied before the theme's large padding, so the content
    // never slides under the top bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            IconButton(onClick = onBack, content = PasswordRequestedScreenSingletons.backIconLambda)
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(ThemeTokens.spacing.large),
            verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.medium, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The column centres its items vertically with medium spacing between them, so this
            // title, the message and the button sit as one block in the middle.
            Text(
                text = stringResource(R.string.password_requested_title),
                style = ThemeTokens.typography.title.medium.bold,
                textAlign = TextAlign.Center,
            )
            Text(
                text = stringResource(R.string.password_requested_message),
                style = ThemeTokens.typography.body.medium.regular,
                textAlign = TextAlign.Center,
            )
            // The button fills the column width and simply forwards onNavigateToApp.
            Button(onClick = onNavigateToApp, modifier = Modifier.fillMaxWidth()) {
                Text(text = stringResource(R.string.password_requested_continue))
            }
        }
    }
}
