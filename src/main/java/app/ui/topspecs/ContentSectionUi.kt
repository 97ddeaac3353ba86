/*
 * Renders a content section as a horizontal row: a leading icon with its own optional action, then
 * a clickable area holding the section text and an optional trailing icon. Each clickable region
 * sends its own Action through onAction and is disabled when that action is null.
 */
package app.ui.topspecs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import icon.UiIconWithDimensions
import coreui.tools.toUiPaddingValues
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSectionInfo
import garnebex.UiGarneBex
import theme.ThemeTokens
import theme.currentColors
import theme.currentSpacing
import theme.currentTypography

@Composable
fun ContentSectionItem(
    uiItem: ContentSectionInfo,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier
) {
    // When the section defines no padding, zero padding is used, so the row sits flush within the
    // caller's modifier.
    Row(
        modifier = modifier.padding(uiItem.padding?.toUiPaddingValues() ?: PaddingValues(0.dp)),
        horizontalArrangement = Arrangement.spacedBy(ThemeTokens.currentSpacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        UiIconWithDimensions(
            model = uiItem.actionableIconWithDimensions.iconWithDimensions,
            modifier = Modifier
                .clickable(enabled = uiItem.actionableIconWithDimensions.action != null) {
                    // The clickable is already disabled for a null action; the let also keeps null
                    // from ever reaching onAction.
                    uiItem.actionableIconWithDimensions.action?.let(onAction)
                }
                .padding(vertical = ThemeTokens.currentSpacing.medium)
        )
        Row(
            modifier = Modifier
                .clickable(enabled = uiItem.action != null) {
                    uiItem.action?.let(onAction)
                }
                .padding(vertical = ThemeTokens.currentSpacing.medium),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight lets the text take the leftover width of the inner row, which keeps any
            // trailing icon at its end.
            UiGarneBex(
                text = uiItem.text,
                color = ThemeTokens.currentColors.content.text.primary,
                style = ThemeTokens.currentTypography.body.medium.regular,
                modifier = Modifier
                    .weight(1f)
            )
            // With no trailing icon, nothing is drawn after the text.
            uiItem.iconWithDimensions?.let {
                UiIconWithDimensions(model = it)
            }
        }
    }
}
