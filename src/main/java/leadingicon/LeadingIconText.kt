/*
 * Lays out one row: a square image sized by iconSize, loaded asynchronously, then a column holding
 * the main text and, when present, the sub-text. The image is the icon variant that matches the
 * system dark theme. Both texts share one style and the primary neutral text color, and both pass
 * link taps to onAction.
 */
package leadingicon

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import garnebex.UiGarneBex
import theme.ThemeTokens
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.sku.TextWithLeadingIcon

/**
 * The icon of [textWithLeadingIcon] before its text and optional sub-text; the texts' links run
 * [onAction].
 */
@Composable
fun LeadingIconText(
    textWithLeadingIcon: TextWithLeadingIcon,
    onAction: (Action) -> Unit,
    iconSize: Dp,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = ThemeTokens.typography.body.small.regular,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.extraSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = textWithLeadingIcon.icon.getImage(isSystemInDarkTheme()).url,
            contentDescription = null,
            modifier = Modifier.size(iconSize),
        )
        Column {
            UiGarneBex(textWithLeadingIcon.text, ThemeTokens.colors.text.neutral.primary, textStyle, onLinkClick = onAction)
            textWithLeadingIcon.subText?.let {
                UiGarneBex(it, ThemeTokens.colors.text.neutral.primary, textStyle, onLinkClick = onAction)
            }
        }
    }
}
