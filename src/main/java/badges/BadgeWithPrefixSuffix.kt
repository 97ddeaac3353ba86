/*
 * Lays out a row of the prefix text, the caller's badge content and the suffix text, spaced by the
 * extra-small spacing and centred vertically. Both texts use the primary neutral text colour and
 * the small regular label style. Link taps in either text are passed to onAction.
 */
package badges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import garnebex.UiGarneBex
import theme.ThemeTokens
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText

/**
 * A badge with its optional prefix and suffix texts on either side; the texts' links run
 * [onAction].
 */
@Composable
fun BadgeWithPrefixSuffix(
    onAction: (Action) -> Unit,
    badge: @Composable () -> Unit,
    prefix: ProgressiveText?,
    suffix: ProgressiveText?,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.extraSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null prefix or suffix adds no child, so spacedBy leaves no empty gap beside the badge.
        prefix?.let {
            UiGarneBex(it, ThemeTokens.colors.text.neutral.primary, ThemeTokens.typography.label.small.regular, onLinkClick = onAction)
        }
        badge()
        suffix?.let {
            UiGarneBex(it, ThemeTokens.colors.text.neutral.primary, ThemeTokens.typography.label.small.regular, onLinkClick = onAction)
        }
    }
}
