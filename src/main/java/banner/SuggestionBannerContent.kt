package banner

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import coil.compose.AsyncImage
import coreui.tools.toColor
import garnebex.UiGarneBex
import theme.ThemeTokens
import vallarel.sdk.action.Action

/** A suggestion banner: the icon before its title and subtitle on the banner's background; tappable when it has an action. */
@Composable
fun SuggestionBannerContent(
    uiItem: SuggestionBannerUiItem,
    modifier: Modifier = Modifier,
    onAction: (Action) -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(uiItem.backgroundColor.toColor(), ThemeTokens.shapes.medium)
            .clickable(enabled = uiItem.action != null) { uiItem.action?.let(onAction) }
            .padding(ThemeTokens.spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = uiItem.icon.getImage(isSystemInDarkTheme()).url,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        Column(verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.extraSmall)) {
            UiGarneBex(uiItem.title, ThemeTokens.typography.body.medium.bold, onLinkClick = onAction)
            UiGarneBex(uiItem.subTitle, ThemeTokens.typography.body.small.regular, onLinkClick = onAction)
        }
    }
}
