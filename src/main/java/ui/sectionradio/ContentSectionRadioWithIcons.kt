/*
 * Renders a content section as a themed container that holds one horizontal row: a radio button, a
 * start icon, optional text and an optional tappable end icon. Every tap, from the container, the
 * radio button or the end icon, goes to the single onAction callback. Each icon picks its light or
 * dark image from isSystemInDarkTheme when it composes. When there is no text, the end icon sits
 * directly after the start icon, because only the text takes up the remaining width.
 */
package ui.sectionradio

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import coreui.container.themedSectionContainer
import coreui.tools.debugPlaceholder
import coil.compose.AsyncImage as Icon
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSectionRadioWithIcons
import theme.ThemeTokens
import garnebex.UiGarneBex
import ui.toggle.radio.UiRadioButton as RadioButton
import ui.modifier.noRippleClickable

/**
 * A section with a radio button and a [Icon].
 *
 * @param section [ContentSectionRadioWithIcons] entity.
 *              Contains the radio button, start icon, optional text, and an optional
 *              end-actionable icon.
 *
 * @param onAction Invoked when the section container or the end-actionable icon is
 *                 tapped and has an action; also handed to the radio button.
 */
@Composable
fun RadioSection(
    section: ContentSectionRadioWithIcons,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier
) {
    // onClick is null when the section has no action; otherwise it wraps that action in a lambda
    // for onAction.
    themedSectionContainer(
        modifier = modifier.fillMaxWidth(),
        container = section.container,
        backgroundColor = section.backgroundColor,
        cornerRadius = section.cornerRadius,
        padding = section.padding,
        border = section.border,
        onClick = section.action?.let { action -> { onAction(action) } },
    ) { innerPaddingValues ->
        Row(
            modifier = Modifier.fillMaxWidth().padding(innerPaddingValues),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The radio button gets the same onAction, so its actions arrive through the same
            // callback as the container taps.
            RadioButton(radioButton = section.radioButton, onAction = onAction)

            // The size is set before the padding, so the end gap lies inside the 32dp box and the
            // image is drawn in 32dp minus itemGap.
            Icon(
                modifier = Modifier.size(RadioDimens.outerSize)
                    .padding(end = ThemeTokens.spacing.itemGap),
                model = section.startIcon.getImage(isSystemInDarkTheme()).url,
                contentDescription = null,
                placeholder = debugPlaceholder(),
                alignment = Alignment.Center,
            )

            // weight(1f) gives the text all the width left in the row. Long text is cut off with
            // an ellipsis instead of pushing the end icon out.
            section.text?.let {
                UiGarneBex(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = ThemeTokens.spacing.itemGap),
                    text = it,
                    color = ThemeTokens.colors.content.text.value,
                    style = ThemeTokens.typography.body.regular.medium,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            // The click is disabled when the icon has no action. The inner let checks the action
            // again because the lambda is built in both cases.
            section.endActionableIcon?.let { icon ->
                Icon(
                    modifier = Modifier.size(RadioDimens.innerSize)
                        .padding(end = ThemeTokens.spacing.itemGap)
                        .noRippleClickable(
                            enabled = icon.action != null,
                            onClick = {
                                icon.action?.let { action -> onAction(action) }
                            },
                        ),
                    model = icon.icon.getImage(isSystemInDarkTheme()).url,
                    contentDescription = null,
                    placeholder = debugPlaceholder(),
                    alignment = Alignment.Center,
                )
            }
        }
    }
}
