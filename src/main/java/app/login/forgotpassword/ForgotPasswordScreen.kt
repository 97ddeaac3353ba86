/*
 * Renders the password-recovery UI from a state value and reports user input as
 * ForgotPasswordAction values through the single onAction callback. ForgotPasswordScreen builds a
 * Scaffold whose top bar and body both read the same state. The top bar passes a loading flag to
 * ForgotPasswordScaffold and hosts the back button. The body switches between a centered progress
 * indicator and the form. The screen keeps no state of its own, so the email shown changes only
 * when the caller passes a new state after an EmailChanged action.
 */
package app.login.forgotpassword

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import composables.CenteredProgressIndicator
import forgotpassword.ForgotPasswordAction
import forgotpassword.ForgotPasswordScreenState
import forgotpassword.ForgotPasswordScreenState.VallarelForgotPasswordScreenState as ForgotPasswordScreenContent
import gr.vallarel.login.DrawableResourceIds
import com.niobiumlabs.android.apps.vallarel.R.string as StringResourceIds
import login.components.ForgotPasswordButton
import login.components.ForgotPasswordScaffold
import login.components.EmailTextField
import login2.contentPadding
import theme.ThemeTokens

/**
 * Password recovery screen.
 *
 * Renders the current UI state and emits user actions.
 *
 * The screen provides:
 * - Back navigation (top bar)
 * - Email input for password reset
 * - A submit button to send the reset request
 */
@Composable
fun ForgotPasswordScreen(
    state: ForgotPasswordScreenState,
    onAction: (ForgotPasswordAction) -> Unit,
    snackbar: (@Composable () -> Unit)? = null,
) {
    // The Scaffold's inner padding is handed to the body so the content is not drawn under the top
    // bar; when snackbar is null the snackbar slot renders nothing.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { ForgotPasswordScreenBody(state, onAction) },
        snackbarHost = { snackbar?.invoke() },
        containerColor = ThemeTokens.colors.background.primary,
        contentColor = ThemeTokens.colors.onSurface,
    ) { padding ->
        ForgotPasswordPaddedContent(state, onAction, padding)
    }
}

/**
 * Top bar: loading indicator and back navigation icon.
 */
@Composable
private fun ForgotPasswordScreenBody(
    state: ForgotPasswordScreenState,
    onAction: (ForgotPasswordAction) -> Unit,
) {
    // isLoading is true only for the Loading state and false for every other state.
    ForgotPasswordScaffold(
        isLoading = state is ForgotPasswordScreenState.Loading,
        content = {
            ForgotPasswordScreenTopBar(onAction)
        },
    )
}

/**
 * The icon comes from a lambda held in ForgotPasswordScreenSingletons, so the same lambda instance
 * reaches IconButton on every recomposition.
 */
@Composable
private fun ForgotPasswordScreenTopBar(onAction: (ForgotPasswordAction) -> Unit) {
    // Keyed on onAction, the click lambda is kept across recompositions and rebuilt only when a
    // different callback arrives, so it never calls an outdated callback.
    val onClick = remember(onAction) { { onAction(ForgotPasswordAction.BackPressed) } }
    IconButton(
        onClick = onClick,
        content = ForgotPasswordScreenSingletons.backIconLambda,
    )
}

/**
 * Each branch applies the Scaffold padding to the composable it shows, not to an outer wrapper.
 */
@Composable
private fun ForgotPasswordPaddedContent(
    state: ForgotPasswordScreenState,
    onAction: (ForgotPasswordAction) -> Unit,
    padding: PaddingValues,
) {
    when (state) {
        is ForgotPasswordScreenContent -> {
            // The full-size Box centers the form, so a form shorter than the screen sits in the
            // middle of it.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                ForgotPasswordContent(onAction, state, Modifier.padding(padding))
            }
        }

        is ForgotPasswordScreenState.Loading -> CenteredProgressIndicator(Modifier.padding(padding))
    }
}

/**
 * Main content layout for the ForgotPassword screen.
 *
 * Composes:
 * - Illustration, title and subtitle
 * - Email input for password reset
 * - CTA submit button
 *
 * @param onAction Callback to emit user actions (e.g., email changed, submit tapped).
 * @param state Screen state with the email input and whether the required-email error shows.
 */
@Composable
fun ForgotPasswordContent(
    onAction: (ForgotPasswordAction) -> Unit,
    state: ForgotPasswordScreenContent,
    modifier: Modifier = Modifier,
) {
    // imePadding comes before verticalScroll, so the scroll area shrinks while the keyboard is
    // open and the field and button can still be scrolled into view. The horizontal padding is
    // applied inside the scrolled content.
    Column(
        modifier =
            modifier
                .imePadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null contentDescription keeps this decorative image out of accessibility output.
        // Color.Unspecified draws the drawable in its own colors instead of tinting it. It is
        // centered even though the column aligns its children to the start.
        Icon(
            painter = painterResource(DrawableResourceIds.ic_lock_illustration),
            contentDescription = null,
            modifier =
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = ThemeTokens.spacing.xLarge),
            tint = Color.Unspecified,
        )
        // The spacing under the illustration, title and subtitle steps down from xLarge to large
        // to medium.
        Text(
            text = stringResource(StringResourceIds.native_login_forgot_password_title),
            modifier = Modifier.padding(bottom = ThemeTokens.spacing.large),
            style = ThemeTokens.typography.headline.medium.bold,
        )
        Text(
            text = stringResource(StringResourceIds.native_login_forgot_password_subtitle),
            modifier = Modifier.padding(bottom = ThemeTokens.spacing.medium),
            style = ThemeTokens.typography.body.medium.regular,
        )
        // The field gets the localized required-email message only while showEmailRequired is
        // true; otherwise errorText is null.
        val emailError =
            if (state.showEmailRequired) {
                stringResource(StringResourceIds.native_login_email_required_error)
            } else {
                null
            }
        // The field shows state.email and reports each edit as EmailChanged. The keyboard is an
        // email keyboard with no auto-capitalization, no autocorrect and a Done action.
        EmailTextField(
            value = state.email,
            onValueChange = remember(onAction) { { email: String -> onAction(ForgotPasswordAction.EmailChanged(email)) } },
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions =
                KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done,
                ),
            errorText = emailError,
        )
        // The click lambda is keyed on state as well as onAction, so it is rebuilt when the email
        // changes. For example, after the state moves from "a" to "ab", a tap sends "ab" instead
        // of the "a" captured first.
        ForgotPasswordButton(
            text = stringResource(StringResourceIds.native_login_forgot_password_cta),
            onClick =
                remember(onAction, state) {
                    {
                        // The email is sent exactly as held in the state; no check on it is made
                        // here.
                        onAction(ForgotPasswordAction.PasswordChangeRequested(state.email))
                    }
                },
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 0.dp,
                        vertical = ThemeTokens.spacing.xLarge,
                    ),
        )
    }
}
