/*
 * Renders a combined login and registration screen whose state flows in through `state` and whose
 * user input flows out only as `LoginEvent` values passed to `onAction`. The top-level screen
 * reports `ScreenLoaded`, draws a top bar with a close action, and shows either a centred progress
 * indicator or the tabbed content, depending on the state subtype. The content stacks a two-tab
 * row above a cross-fade between the login form and the registration form. Tab clicks do not
 * switch tabs locally; they only send `TabChanged`, and the view changes once a new state arrives.
 */
package app.login

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.niobiumlabs.android.apps.vallarel.R
import login.LoginEvent
import login.LoginState
import login.LoginTab
import login2.contentPadding as horizontalScreenPadding
import login.components.ForgotPasswordScaffold
import login.components.LoginDimens
import theme.ThemeTokens
import composables.CenteredProgressIndicator

/**
 * Main Login/Registration screen with tabs.
 * Shows a progress indicator while loading, otherwise either the Login form or the
 * Registration form based on the selected tab.
 *
 * @param state Current view state
 * @param onAction Callback for user actions
 * @param optionalSlot Optional composable slot rendered as the snackbar host
 */
@Composable
fun LoginAndRegistrationScreen(
    state: LoginState,
    onAction: (LoginEvent) -> Unit,
    optionalSlot: (@Composable () -> Unit)? = null,
) {
    // Keyed on `onAction`, so `ScreenLoaded` is sent when the screen first enters composition and
    // again whenever a different `onAction` instance is passed in.
    LaunchedEffect(onAction) {
        onAction(LoginEvent.ScreenLoaded)
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            ForgotPasswordScaffold(
                isLoading = state is LoginState.Loading,
                actions = {
                    IconButton(onClick = { onAction(LoginEvent.ClosePressed) }) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                },
            )
        },
        snackbarHost = { optionalSlot?.invoke() },
        containerColor = ThemeTokens.colors.background.screen,
    ) { padding ->
        when (state) {
            // `Loading` is matched by equality and the email state by type; the scaffold padding
            // keeps the indicator clear of the top bar.
            LoginState.Loading -> {
                CenteredProgressIndicator(
                    modifier = Modifier.padding(padding),
                )
            }

            is LoginState.EmailLoginState -> {
                // Only this branch receives the tab content, so tabs and forms are never visible
                // while loading.
                LoginAndRegistrationContent(
                    state = state,
                    onAction = onAction,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding),
                )
            }
        }
    }
}

/**
 * Draws the two tabs; the selected index is the enum ordinal, so `LoginTab` must declare `Login`
 * before `Register` to match the order of the `Text` children below (`Login` ordinal 0 selects the
 * first child).
 */
@Composable
private fun LoginRegistrationTabs(
    currentTab: LoginTab,
    onTabSelected: (LoginTab) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The divider slot is empty, so no line is drawn under the row besides the indicator.
    TabRow(
        selectedTabIndex = currentTab.ordinal,
        modifier = modifier,
        containerColor = ThemeTokens.colors.background.screen,
        contentColor = ThemeTokens.colors.content.tab.selected,
        indicator = { tabPositions ->
            if (currentTab.ordinal < tabPositions.size) {
                // The guard above skips the indicator when the ordinal has no matching tab
                // position, for example ordinal 2 with only two tabs, which would otherwise throw
                // on the list index. `with` brings `tabIndicatorOffset` and `SecondaryIndicator`
                // into scope.
                with(TabRowDefaults) {
                    // The box takes the whole tab's width and offset, then centres a narrower
                    // indicator of `LoginDimens.tabIndicatorWidth` inside it.
                    Box(
                        modifier = Modifier.tabIndicatorOffset(tabPositions[currentTab.ordinal]),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Uses the same colour as the selected tab text so the underline matches
                        // the active label.
                        SecondaryIndicator(
                            modifier = Modifier.width(LoginDimens.tabIndicatorWidth),
                            height = 1.dp,
                            color = ThemeTokens.colors.content.tab.selected,
                        )
                    }
                }
            }
        },
        divider = {},
    ) {
        // Tabs are plain clickable texts; because padding follows `clickable`, the touch area
        // includes the vertical padding. Colour and style switch to selected or bold only when
        // `currentTab` is `Login`.
        Text(
            text = stringResource(R.string.login),
            modifier = Modifier
                .clickable { onTabSelected(LoginTab.Login) }
                .padding(vertical = ThemeTokens.spacing.medium),
            color = if (currentTab == LoginTab.Login) {
                ThemeTokens.colors.content.tab.selected
            } else {
                ThemeTokens.colors.content.tab.unselected
            },
            textAlign = TextAlign.Center,
            style = if (currentTab == LoginTab.Login) {
                ThemeTokens.typography.label.large.bold
            } else {
                ThemeTokens.typography.label.large.regular
            },
        )

        // Mirrors the login tab, with the selected look applied only when `currentTab` is
        // `Register`.
        Text(
            text = stringResource(R.string.registration),
            modifier = Modifier
                .clickable { onTabSelected(LoginTab.Register) }
                .padding(vertical = ThemeTokens.spacing.medium),
            color = if (currentTab == LoginTab.Register) {
                ThemeTokens.colors.content.tab.selected
            } else {
                ThemeTokens.colors.content.tab.unselected
            },
            textAlign = TextAlign.Center,
            style = if (currentTab == LoginTab.Register) {
                ThemeTokens.typography.label.large.bold
            } else {
                ThemeTokens.typography.label.large.regular
            },
        )
    }
}

/**
 * Lays out the tab row and the animated form area for an email login state, turning every form
 * callback into a `LoginEvent`.
 */
@Composable
private fun LoginAndRegistrationContent(
    state: LoginState.EmailLoginState,
    onAction: (LoginEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        // The tab selection is read from `currentTab`, while the animation below is driven by
        // `isRegisterTab`; both come from the same state object.
        LoginRegistrationTabs(
            currentTab = state.currentTab,
            onTabSelected = { onAction(LoginEvent.TabChanged(it)) },
        )

        // `imePadding` keeps the forms above the soft keyboard. While the fade runs, both branches
        // are composed, each with its own `isRegisterTab` value and scroll state.
        AnimatedContent(
            targetState = state.isRegisterTab,
            modifier = Modifier.imePadding(),
            transitionSpec = { fadeIn(spring()) togetherWith fadeOut(spring()) },
            label = "Tab animation",
        ) { isRegisterTab ->
            if (!isRegisterTab) {
                // The login form is fully driven by state: field values and required-field flags
                // come in, and each callback wraps its input in the matching event.
                LoginTabScreen(
                    email = state.email,
                    password = state.password,
                    onEmailChange = { email -> onAction(LoginEvent.EmailChanged(email)) },
                    onPasswordChange = { password -> onAction(LoginEvent.PasswordChanged(password)) },
                    onForgotPasswordClick = { onAction(LoginEvent.ForgotPasswordClicked) },
                    onGoogleButtonClick = { onAction(LoginEvent.GoogleSignInClicked) },
                    onFacebookButtonClick = { onAction(LoginEvent.FacebookSignInClicked) },
                    onAppleButtonClick = { onAction(LoginEvent.AppleSignInClicked) },
                    onLoginClick = { onAction(LoginEvent.LoginClicked) },
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = horizontalScreenPadding),
                    showPasswordRequired = state.showPasswordRequired,
                    showEmailRequired = state.showEmailRequired,
                )
            } else {
                // The registration form gets `onAction` directly and no state fields, so it emits
                // its own events; only this branch fills the full size.
                RegistrationTabScreen(
                    onAction = onAction,
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = horizontalScreenPadding),
                )
            }
        }
    }
}
