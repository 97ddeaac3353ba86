/*
 * Renders a content section as a themed container holding a row with a title on the left and a
 * themed button on the right. The public composable maps the section's styling onto
 * ThemedSectionContainer, which hands its inner padding back to the row it draws. Button taps, row
 * taps and title links all report through the single onAction callback, and taps act only while
 * the button state is Enabled.
 */
package coreui.sectiontitle

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import coreui.container.ThemedSectionContainer
import coreui.tools.toColor
import coreui.tools.toUiPaddingValues
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.domain.entities.section.ContentSectionTitleWithButton
import theme.VallarelThemeTokens
import garnebex.UiGarneBex
import ui.themedbutton.UiThemedButton

/**
 * The caller's modifier is applied to the inner row, not to the container, so anything set here
 * sits inside the container's padding.
 */
@Composable
fun UiContentSectionTitleWithButton(
    section: ContentSectionTitleWithButton,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Container colour and outer padding become null when the section has no container or colour;
    // the content padding is always converted from section.padding.
    ThemedSectionContainer(
        backgroundColor = section.container?.backgroundColor?.toColor(),
        containerColor = section.backgroundColor?.toColor(),
        radius = section.cornerRadius,
        padding = section.container?.padding?.toUiPaddingValues(),
        contentPadding = section.padding.toUiPaddingValues(),
        border = section.border,
        content = { innerPaddingValues ->
            TitleWithButton(
                text = section.title,
                button = section.button,
                modifier = modifier
                    .fillMaxWidth()
                    .padding(innerPaddingValues),
                onAction = onAction,
            )
        },
    )
}

@Composable
private fun TitleWithButton(
    text: ProgressiveText,
    button: ThemedButton,
    modifier: Modifier = Modifier,
    onAction: (Action) -> Unit = {},
) {
    // Shared by the whole row and the button itself; only enabled buttons carry an action
    val onClick: () -> Unit = {
        (button.state as? ThemedButtonState.Enabled)?.action?.let(onAction)
    }
    // The whole row is a tap target, turned off for any state other than Enabled so the row never
    // looks tappable while the button cannot act.
    Row(
        modifier =
            modifier
                .clickable(
                    enabled = button.state is ThemedButtonState.Enabled,
                    onClick = onClick,
                ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the title the width left after the spacer and button, so a long title is
        // cut with an ellipsis instead of pushing the button off the row.
        UiGarneBex(
            text = text,
            color = VallarelThemeTokens.colors.content.text.primary,
            style = VallarelThemeTokens.typography.heading.small.regular,
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            onLinkClick = onAction,
        )
        Spacer(modifier = Modifier.width(VallarelThemeTokens.spacing.medium))
        // Passing the same handler keeps button taps and row taps on one code path.
        UiThemedButton(
            button = button,
            onClick = onClick,
            modifier = Modifier,
        )
    }
}
