/*
 * Draws the delivery box state as a start-aligned column spaced by the theme's medium spacing,
 * turning each entry into a divider, an icon-led text wired to onAction, both, or nothing.
 */
package ui.buybox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.divider.UiDivider
import app.ui.mapping.DeliveryBoxState
import leadingicon.LeadingIconText
import vallarel.sdk.action.Action
import theme.VallarelThemeTokens

@Composable
internal fun UiBuyBoxDetails(
    item: DeliveryBoxState,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    val verticalSpacing = VallarelThemeTokens.spacing.medium

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(verticalSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        item.items.forEach {
            // Within an entry the divider comes before the text; entries with neither add no
            // child, so spacedBy leaves no gap for them.
            it.divider?.run { UiDivider(this) }
            it.textWithLeadingIcon?.run { LeadingIconText(this, onAction, VallarelThemeTokens.dimens.iconSize) }
        }
    }
}
