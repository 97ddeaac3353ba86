/*
 * Builds the bottom sheet for a mute notification action. NotificationActionBottomSheet passes
 * GenericBottomSheet two slots: a header made by BottomSheetHeader from the action's title, and a
 * body made by NotificationActionBottomSheetBody from the action's description and button labels.
 * None of these functions holds state. Button taps go straight to the two callbacks the caller
 * supplies, so the caller decides what muting or dismissing does and when the sheet closes.
 */
package notifications.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import designsystem.kit.components2.FilledPrimaryMediumButton
import designsystem.kit.components2.GhostPrimaryMediumButton
import composables.HtmlText
import composables.Separator
import gr.vallarel.designsystem.components.buttons.ButtonState
import app.ui.bottomsheet.GenericBottomSheet
import vallarel.sdk.domain.entities.notifications.MuteNotificationAction
import theme.VallarelThemeTokens

/**
 * Stacks a drag handle, the title and a separator. The outer column centres its children
 * horizontally, so the title is centred as well.
 */
@Composable
fun BottomSheetHeader(
    title: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // fillMaxWidth followed by wrapContentSize(Center) keeps the 38 by 4 dp handle centred
        // across the full sheet width, whatever width the outer column takes.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.Center)
        ) {
            // drag handle
            Box(
                modifier = Modifier
                    .size(38.dp, 4.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(VallarelThemeTokens.colors.border.muted().tertiary)
            )
        }
        Text(
            text = title,
            modifier = Modifier.padding(16.dp),
            color = VallarelThemeTokens.colors.text.neutral.secondary,
            style = VallarelThemeTokens.typography.title.medium.bold
        )
        // The separator ends the header, so the body starts below a line.
        Separator()
    }
}

@Composable
fun NotificationActionBottomSheet(
    action: MuteNotificationAction,
    onMuteListener: () -> Unit,
    onDismissListener: () -> Unit
) {
    // Top padding goes on the header and bottom padding on the body, so the medium spacing frames
    // the whole sheet instead of each slot separately.
    GenericBottomSheet(
        header = {
            BottomSheetHeader(
                title = action.title.value,
                modifier = Modifier.padding(top = VallarelThemeTokens.spacing.medium)
            )
        },
        body = {
            NotificationActionBottomSheetBody(
                action = action,
                onMuteListener = onMuteListener,
                onDismissListener = onDismissListener,
                modifier = Modifier.padding(bottom = VallarelThemeTokens.spacing.medium)
            )
        }
    )
}

@Composable
fun NotificationActionBottomSheetBody(
    action: MuteNotificationAction,
    onMuteListener: () -> Unit,
    onDismissListener: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // The description is given to HtmlText as HTML markup, not plain text, so it can carry
        // formatting.
        HtmlText(
            modifier = Modifier.padding(VallarelThemeTokens.spacing.regular),
            html = action.description.value,
            color = VallarelThemeTokens.colors.text.neutral.primary,
            style = VallarelThemeTokens.typography.body.medium.regular
        )
        // The start and end padding match the description's regular spacing, so the buttons line
        // up with the text edges. spacedBy puts the same regular gap between the two buttons.
        Row(
            modifier = Modifier.fillMaxWidth().padding(
                start = VallarelThemeTokens.spacing.regular,
                end = VallarelThemeTokens.spacing.regular
            ),
            horizontalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.regular)
        ) {
            // The filled button shows primaryAction's label and calls onDismissListener. The ghost
            // button below shows secondaryAction's label and calls onMuteListener. Both use weight
            // 1f, so they split the row's width evenly.
            FilledPrimaryMediumButton(
                action.primaryAction.value,
                ButtonState.Default,
                { onDismissListener() },
                Modifier.weight(1f)
            )
            GhostPrimaryMediumButton(
                action.secondaryAction.value,
                ButtonState.Default,
                { onMuteListener() },
                Modifier.weight(1f)
            )
        }
    }
}
