package badges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import garnebex.UiGarneBex
import theme.ThemeTokens
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText

/**
 * An extended badge: the badge between its optional title and subtitle texts, with the optional
 * description below them; the texts' links run [onAction].
 */
@Composable
fun ExtendedBadgeLayout(
    onAction: (Action) -> Unit,
    badge: @Composable () -> Unit,
    title: ProgressiveText? = null,
    subtitle: ProgressiveText? = null,
    description: ProgressiveText? = null,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.extraSmall)) {
        BadgeWithPrefixSuffix(onAction, badge, title, subtitle)
        description?.let {
            UiGarneBex(it, ThemeTokens.colors.text.neutral.primary, ThemeTokens.typography.label.small.regular, onLinkClick = onAction)
        }
    }
}
