/*
 * Renders a save-search sheet: a rounded, raised surface with a centered title and a close button
 * on top, followed by content chosen from the screen state. For the ShowingForm state it draws a
 * notifications row with a switch, a caption and a full-width save button. These composables keep
 * no state of their own. Every value comes from SaveSearchScreenState, and every user action goes
 * up through the onNotificationsToggle, onSubmit and onDismiss callbacks, so the caller must
 * update the state for the switch or the progress indicator to change.
 */
package savedsearches

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.designsystem.components.buttons.ButtonFilledSecondary
import gr.vallarel.designsystem.components.buttons.ButtonSize
import gr.vallarel.designsystem.components.buttons.ButtonState
import app.savedsearches.mvi.SaveSearchScreenState
import androidx.compose.foundation.shape.RoundedCornerShape as roundedShape
import theme.ThemeTokens
import ui.toggle.ToggleState
import ui.toggle.ToggleSwitch
import ui.toggle.ToggleSwitchSize

/**
 * Emits its rows straight into the caller's layout with no wrapping container, so it relies on
 * SaveSearchScreen's Column to stack them vertically.
 */
@Composable
private fun Form(
    notificationsEnabled: Boolean,
    pendingRequest: Boolean,
    onNotificationsToggle: () -> Unit,
    onSubmit: () -> Unit,
) {
    // A pending request locks the notifications row and switch so the setting cannot change while
    // a save is in flight; for example, pendingRequest = true gives enabled = false.
    val enabled = !pendingRequest
    // The whole row is the click target, so tapping the label toggles notifications just as
    // tapping the switch area does.
    Row(
        modifier = Modifier
            .clickable(enabled = enabled, onClick = onNotificationsToggle)
            .padding(ThemeTokens.spacing.small),
    ) {
        // Weight 1f gives the label all the width the switch leaves, which pushes the switch to
        // the trailing edge.
        Text(
            text = stringResource(R.string.saved_search_notifications_confirmation_title),
            modifier = Modifier
                .weight(1f)
                .padding(end = ThemeTokens.spacing.small),
            color = ThemeTokens.colors.text.neutral.primary,
            style = ThemeTokens.typography.body.medium.regular,
        )
        // No change callback is given here, so the switch only mirrors notificationsEnabled while
        // the row's click handler does the toggling.
        ToggleSwitch(
            checked = notificationsEnabled,
            enabled = enabled,
            toggleState = ToggleState.Indicator,
            switchSize = ToggleSwitchSize.Default,
        )
    }

    Text(
        text = stringResource(R.string.save_search_notifications_description),
        modifier = Modifier
            .padding(horizontal = ThemeTokens.spacing.small)
            .padding(bottom = ThemeTokens.spacing.small)
            .fillMaxWidth(),
        color = ThemeTokens.colors.text.neutral.primary,
        style = ThemeTokens.typography.caption.small.regular,
    )

    HorizontalDivider(
        thickness = ThemeTokens.dimensions.stroke.thin,
        color = ThemeTokens.colors.border.neutral.subtle,
    )

    // Always show the save button; a progress indicator is drawn over it while a request is pending
    Box(contentAlignment = Alignment.Center) {
        // Its state follows pendingRequest: true gives ButtonState.Disabled and false gives
        // ButtonState.Default.
        ButtonFilledSecondary(
            text = stringResource(R.string.save),
            onClick = onSubmit,
            modifier = Modifier
                .padding(
                    horizontal = ThemeTokens.spacing.small,
                    vertical = ThemeTokens.spacing.extraSmall,
                )
                .fillMaxWidth(),
            size = ButtonSize.LargeSize,
            state = if (pendingRequest) ButtonState.Disabled else ButtonState.Default,
        )
        if (pendingRequest) {
            // Declared after the button, so it draws on top of it and stays centered within the
            // same Box.
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = ThemeTokens.colors.icon.accent.primary,
            )
        }
    }
}

/**
 * The title sits between two equal-width slots so it stays centered across the full row, and the
 * divider below separates the header from the content.
 */
@Composable
private fun Header(onDismiss: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // As wide as the minimum touch target, matching the close button on the other side
        Spacer(modifier = Modifier.width(LocalMinimumInteractiveComponentSize.current))
        // Limited to one line with an ellipsis so a long title cannot push the close button out of
        // the row.
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.save_search_title),
            color = ThemeTokens.colors.text.neutral.secondary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ThemeTokens.typography.heading.medium.bold,
        )
        // The header reads no screen state, so this close action is shown in every state.
        IconButton(
            onClick = onDismiss,
            modifier = Modifier,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_close_icon),
                contentDescription = stringResource(R.string.close),
            )
        }
    }
    HorizontalDivider(
        thickness = ThemeTokens.dimensions.stroke.thin,
        color = ThemeTokens.colors.border.neutral.subtle,
    )
}

/**
 * Draws the header first, then the content for the current state; the caller's modifier is applied
 * before this Column's own width, background and clip.
 */
@Composable
fun SaveSearchScreen(
    state: SaveSearchScreenState,
    onNotificationsToggle: () -> Unit,
    onSubmit: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Background and clip use the same rounded shape, so both the fill and child drawing, such as
    // the row's click ripple, stay inside the rounded corners.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                ThemeTokens.colors.surface.neutral.raised,
                roundedShape(ThemeTokens.spacing.large),
            )
            .clip(roundedShape(ThemeTokens.spacing.large)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Header(onDismiss = onDismiss)

        // Content below the header is picked by state subtype; ShowingForm passes its two flags
        // into Form together with the callbacks.
        when (state) {
            is SaveSearchScreenState.ShowingForm -> {
                Form(
                    notificationsEnabled = state.notificationsEnabled,
                    pendingRequest = state.pendingRequest,
                    onNotificationsToggle = onNotificationsToggle,
                    onSubmit = onSubmit,
                )
            }
        }
    }
}
