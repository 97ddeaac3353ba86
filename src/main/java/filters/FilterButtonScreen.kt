/*
 * Builds a design-system kit screen: a scrolling list that opens with a tile leading to the filter
 * buttons playground, then one section per FilterButtonState showing a sample FilterButton in that
 * state. DSKitFilterButtonScreen sets up the themed LazyColumn and hands its content to
 * populateList, passing the navigate callback along.
 */
package filters

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import app.resources3.DrawableIds
import daltetia.KitScreen
import designsystem.kit.components.DSKitFlowSection
import designsystem.kit.components.Tile
import filterchip.FilterButton
import filterchip.FilterButtonState
import gr.vallarel.designsystem.components.buttons.ButtonUiItem
import theme.ThemeTokens

@Composable
fun DSKitFilterButtonScreen(
    navigate: (KitScreen) -> Unit,
) {
    // Padding and spacing both use the medium spacing token.
    LazyColumn(
        modifier = Modifier.background(ThemeTokens.colors.background.primary).fillMaxSize(),
        contentPadding = PaddingValues(ThemeTokens.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.medium),
        content = { populateList(navigate) },
    )
}

/**
 * Only the playground tile uses navigate; the state sections never navigate.
 */
private fun LazyListScope.populateList(navigate: (KitScreen) -> Unit) {

    // Keyed by the playground screen's own key, so the tile keeps its identity across
    // recompositions.
    item(key = KitScreen.FilterButtonsPlayground.key) {
        Tile(
            title = KitScreen.FilterButtonsPlayground.title,
            onClick = { navigate(KitScreen.FilterButtonsPlayground) },
            modifier = Modifier.fillMaxWidth(),
        )
    }

    // One section per filter button state
    items(FilterButtonState.entries) { state ->
        DSKitFlowSection(
            title = state.name,
        ) {
            // The indicator shows the state's ordinal: the first entry shows 0, the second 1, and
            // so on. Every state reuses the same light-mode trailing icon and an empty click
            // handler.
            FilterButton(
                onClick = { },
                text = AnnotatedString("Filter button ${state.name}"),
                indicator = ButtonUiItem.IndicatorItem(state.ordinal.toString()),
                trailingIcon = ButtonUiItem.VisualItem.IconItem(
                    icon = painterResource(DrawableIds.ic_mode_light),
                ),
                state = state,
            )
        }
    }
}
