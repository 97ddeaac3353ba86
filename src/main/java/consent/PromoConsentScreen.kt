/*
 * Renders a promotional-consent screen that shows a spinner while loading and, once loaded, a
 * title, an illustration, a consent checkbox with a tappable label, and a ForgotPasswordButton.
 * Every user input leaves as a PromoConsentAction through the single onAction callback. The
 * composables keep no consent state of their own and only draw what the PromoConsentState they
 * receive says. On entry the screen reports the system dark-theme flag and whether notifications
 * are enabled, and it swallows back presses.
 */
package consent

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.app.NotificationManagerCompat
import coil.compose.AsyncImage
import theme.AppTheme
import com.niobiumlabs.android.apps.vallarel.R
import composables.CenteredProgressIndicator
import login.components.ForgotPasswordButton
import login.components.LoginTopAppBar
import promo.consent.PromoConsentAction
import promo.consent.PromoConsentState

/**
 * Receives only the Loaded state. SpaceBetween spreads the title, the illustration and the bottom
 * block over whatever height the caller's modifier gives.
 */
@Composable
private fun PromoConsentContent(
    state: PromoConsentState.Loaded,
    onAction: (PromoConsentAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = state.title,
            color = AppTheme.colors.content.neutral.strong,
            style = AppTheme.typography.heading.medium.bold
        )
        // A remote illustration is loaded from its url when present, and the bundled drawable is
        // shown otherwise. The remote image is never narrower than PromoConsentDimens.spacing.
        if (state.illustration != null) {
            AsyncImage(
                model = state.illustration.url,
                contentDescription = null,
                modifier = Modifier.sizeIn(minWidth = PromoConsentDimens.spacing)
            )
        } else {
            Image(
                painter = painterResource(R.drawable.consent_box_illustration),
                contentDescription = null
            )
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemGap)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tapping does not flip the box locally. It only sends Toggled, so the box changes
                // only when a new state with a different isChecked arrives. While isEnabled is
                // false, both the box and its label ignore taps.
                Checkbox(
                    checked = state.isChecked,
                    onCheckedChange = { onAction(PromoConsentAction.Toggled) },
                    enabled = state.isEnabled,
                    colors = promoConsentCheckboxColors()
                )
                // The label toggles the checkbox as well, without a ripple
                Text(
                    text = state.label,
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = state.isEnabled,
                        onClick = { onAction(PromoConsentAction.Toggled) }
                    ),
                    color = AppTheme.colors.content.neutral.strong,
                    style = AppTheme.typography.body.small.regular
                )
            }
            // Sends Continued regardless of isChecked or isEnabled, because the button takes
            // neither value.
            ForgotPasswordButton(
                text = stringResource(R.string.registration_consent_button_text),
                onClick = { onAction(PromoConsentAction.Continued) },
                modifier = Modifier
                    .fillMaxWidth()
            )
        }
    }
}

@Composable
fun PromoConsentScreen(
    state: PromoConsentState,
    onAction: (PromoConsentAction) -> Unit,
    topBar: (@Composable () -> Unit)? = null,
) {
    val context = LocalContext.current
    val isDarkTheme = isSystemInDarkTheme()
    // The effect reruns whenever context, isDarkTheme or onAction changes. For example, switching
    // the system to dark mode sends ScreenLoaded(true) followed by a fresh notification-permission
    // report. Each run sends ScreenLoaded first and the permission state second. A caller that
    // passes a new onAction instance on every recomposition restarts the effect each time.
    LaunchedEffect(context, isDarkTheme, onAction) {
        onAction(PromoConsentAction.ScreenLoaded(isDarkTheme))
        onAction(
            PromoConsentAction.NotificationPermissionSet(
                isGranted = NotificationManagerCompat.from(context)
                    .areNotificationsEnabled()
            )
        )
    }

    // Back presses are consumed and ignored on this screen
    BackHandler {}
    // The Scaffold insets reach only the loaded content. The progress indicator is drawn without
    // them.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { LoginTopAppBar() },
        snackbarHost = { topBar?.invoke() },
        containerColor = AppTheme.colors.background.page.base
    ) { padding ->
        when (state) {
            is PromoConsentState.Loading -> CenteredProgressIndicator()
            is PromoConsentState.Loaded -> PromoConsentContent(
                state = state,
                onAction = onAction,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(horizontal = AppTheme.spacing.screenHorizontal)
            )
        }
    }
}

/**
 * Only the checked colour is overridden, and every other checkbox colour keeps the Material 3
 * default.
 */
@Composable
private fun promoConsentCheckboxColors() = CheckboxDefaults.colors(
    checkedColor = AppTheme.colors.content.accent.primary,
)

/**
 * Previews the loaded content with isEnabled false, so the checkbox and its label render disabled.
 * Fields not passed take the Loaded constructor's defaults.
 */
@Composable
@Preview(showSystemUi = true)
fun PromoConsentContentPreview() {
    Surface {
        PromoConsentContent(
            state = PromoConsentState.Loaded(
                title = "Get the latest offers and news from Example Store",
                label = "I agree to receive promotional emails",
                isEnabled = false
            ),
            onAction = {}
        )
    }
}
