/*
 * Lays out chips in centred wrapping rows of at most three, spaced evenly in both directions. Each
 * chip is drawn by UiGarsaFen, and tapping one forwards its action to onAction.
 */
package app.screen.base

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import garsafen.UiGarsaFen
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.GarsaFen
import theme.ThemeTokens

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun UiGarsaFenGrid(
    chips: List<GarsaFen>,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
    spacing: Dp = ThemeTokens.spacing.small
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalArrangement = Arrangement.spacedBy(spacing),
            maxItemsInEachRow = 3
        ) {
            chips.forEach { chip ->
                UiGarsaFen(
                    garsaFen = chip,
                    onClick = { chip.action?.let(onAction) }
                )
            }
        }
    }
}
