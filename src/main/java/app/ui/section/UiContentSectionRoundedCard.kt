/*
 * Draws a rounded-card section by handing its container, colour, corners, padding and border to
 * `themedSectionContainer`. The icon and texts are then placed in a row inside the inner padding
 * that the container passes back. Link taps inside the title or subtitle go to the same `onAction`
 * as the card click.
 */
package app.ui.section

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coreui.container.themedSectionContainer
import garnebex.UiGarneBex
import theme.AppTheme
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSectionRoundedCard

/**
 * A rounded card section: its icon, then its title over its subtitle, inside the section's own
 * container, background, corners, border and padding; a click sends the section's action.
 */
@Composable
fun UiContentSectionRoundedCard(
    section: ContentSectionRoundedCard,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    // `onClick` stays null when the section has no action. Otherwise the action is wrapped in a
    // no-argument lambda that hands it to `onAction`.
    themedSectionContainer(
        modifier = modifier.fillMaxWidth(),
        container = section.container,
        backgroundColor = section.backgroundColor,
        cornerRadius = section.cornerRadius,
        padding = section.padding,
        border = section.border,
        onClick = section.action?.let { action -> { onAction(action) } },
    ) { innerPadding ->
        Row(
            modifier = Modifier.padding(innerPadding).fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is optional. Its image variant follows the dark theme, and it is drawn at
            // 24 dp before the texts.
            section.icon?.let { icon ->
                AsyncImage(
                    model = icon.getImage(isSystemInDarkTheme()).url,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                )
            }
            // The weight lets the texts take the width left after the icon and the medium gap.
            Column(modifier = Modifier.weight(1f)) {
                // A tapped link in the title passes its action straight to `onAction`.
                UiGarneBex(text = section.title, style = AppTheme.typography.body.medium.bold, onLinkClick = onAction)
                // The subtitle is optional and uses the smaller style below the title.
                section.subtitle?.let {
                    UiGarneBex(text = it, style = AppTheme.typography.body.small.regular, onLinkClick = onAction)
                }
            }
        }
    }
}
