/*
 * Renders a Compose preview where the user picks one of the theme's spacing tokens from a
 * drop-down and sees that gap drawn in two orientations. Playground keeps the chosen label and Dp
 * as one remembered pair, and every preview row reads only its Dp, so a new pick recomposes all of
 * them. MockRow shows the gap as a coloured vertical strip between two placeholder tiles.
 * SpacingRow shows it as two coloured bars whose height equals the gap, separated by that same
 * gap. Tiles and bars carry equal weights, so they split the leftover width evenly.
 */
package daltetia.spacing

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import designsystem.kit.components.DropDown
import designsystem.kit.components.tileSize
import theme.ThemeTokens

@Composable
internal fun Playground() {
    val defaultSpacing = ThemeTokens.spacing.space4
    // The label travels with its Dp so the drop-down can show both; the initial "4" matches the
    // space4 entry in the list below, so the label and value agree before any selection.
    var spacing by remember { mutableStateOf("4" to defaultSpacing) }
    val selectedSpacing = spacing.second

    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        item {
            DropDown(
                availableItems = listOf(
                    "0" to ThemeTokens.spacing.space0,
                    "1" to ThemeTokens.spacing.space1,
                    "2" to ThemeTokens.spacing.space2,
                    "3" to ThemeTokens.spacing.space3,
                    "4" to ThemeTokens.spacing.space4,
                    "5" to ThemeTokens.spacing.space5,
                    "6" to ThemeTokens.spacing.space6,
                    "7" to ThemeTokens.spacing.space7,
                    "8" to ThemeTokens.spacing.space8,
                ),
                modifier = Modifier
                    .padding(bottom = ThemeTokens.spacing.space4)
                    .border(
                        width = ThemeTokens.shapes.stroke.thin,
                        color = ThemeTokens.colors.border.neutral.subtle,
                    ),
                selectedItem = {
                    Text(
                        text = "${spacing.first} [$selectedSpacing]",
                        color = ThemeTokens.colors.content.body.primary,
                        style = ThemeTokens.typography.body.large.regular,
                    )
                },
                dropDownItem = { Text(text = it.first) },
                onValueChange = { spacing = it },
                icon = {},
            )
        }
        // The two MockRows sandwich the SpacingRow, so the vertical and horizontal forms of the
        // same gap line up for comparison.
        item {
            MockRow(spacing = selectedSpacing)
        }

        item {
            SpacingRow(spacing = selectedSpacing)
        }

        item {
            MockRow(spacing = selectedSpacing)
        }
    }
}

@Composable
private fun SpacingRow(spacing: Dp, modifier: Modifier = Modifier) {
    // The min intrinsic height comes from the bars' fixed height, so the row is exactly as tall as
    // the spacing.
    Row(
        modifier = modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // spacedBy puts an uncoloured gap between the bars equal to their height; with an 8dp
        // token, both bars are 8dp tall and sit 8dp apart.
        HorizontalSpacing(spacing = spacing, Modifier.weight(1f))
        HorizontalSpacing(spacing = spacing, Modifier.weight(1f))
    }
}

@Composable
private fun MockRow(spacing: Dp, modifier: Modifier = Modifier) {
    // The min intrinsic height resolves to the tiles' height, which gives fillMaxHeight on the
    // strip a bounded height so it spans the full row height.
    Row(
        modifier = modifier.height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        MockTile(Modifier.weight(1f))
        // The strip has no weight, so it keeps exactly the spacing width while the two tiles share
        // the remaining width.
        VerticalSpacing(spacing = spacing, modifier = Modifier.fillMaxHeight())
        MockTile(Modifier.weight(1f))
    }
}

@Composable
private fun VerticalSpacing(spacing: Dp, modifier: Modifier = Modifier) {
    Spacer(
        modifier = modifier
            .background(ThemeTokens.colors.surface.accent.primary)
            .width(spacing)
    )
}

@Composable
private fun HorizontalSpacing(spacing: Dp, modifier: Modifier = Modifier) {
    Spacer(
        modifier = modifier
            .background(ThemeTokens.colors.surface.accent.primary)
            .height(spacing)
    )
}

@Composable
private fun MockTile(modifier: Modifier = Modifier) {
    // The tile's height is fixed at tileSize, and that height sets MockRow's intrinsic height.
    Surface(
        shape = ThemeTokens.shapes.card,
        color = ThemeTokens.colors.surface.neutral.secondary,
        modifier = modifier
            .widthIn(min = tileSize)
            .height(tileSize)
    ) {}
}
