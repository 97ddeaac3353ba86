/*
 * Shows a scrolling grid of four tiles; tapping one hands a fixed KitScreen destination to the
 * caller's navigate callback. DSKitButtonsScreen sets up an adaptive grid with theme spacing and
 * background, then buttonsGridItems adds the tiles in a fixed order, each keyed by its
 * destination's key. The screen holds no state and leaves the navigation itself to the caller.
 */
package app.daltetia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import daltetia.KitScreen
import designsystem.kit.components.Tile
import designsystem.kit.components.tileSize
import theme.ThemeTokens

@Composable
fun DSKitButtonsScreen(navigate: (KitScreen) -> Unit) {
    // Adaptive fits as many columns of at least tileSize as the available width allows, so the
    // column count changes with screen width.
    val columns = GridCells.Adaptive(tileSize)
    val verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.medium)
    val horizontalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.medium)
    val contentPadding = PaddingValues(ThemeTokens.spacing.medium)

    LazyVerticalGrid(
        columns = columns,
        modifier = Modifier.background(ThemeTokens.colors.background.primary).fillMaxSize(),
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalArrangement = horizontalArrangement
    ) {
        // The grid's LazyGridScope receiver is passed explicitly so the helper can add items to
        // it.
        buttonsGridItems(navigate, this)
    }
}

private fun buttonsGridItems(navigate: (KitScreen) -> Unit, scope: LazyGridScope) {
    // The keys keep each tile's identity stable across recompositions, and the four keys must
    // differ because a lazy grid rejects duplicate keys.
    scope.item(key = KitScreen.ButtonsPlayground.key) {
        ButtonsPlaygroundTile(navigate)
    }
    scope.item(key = KitScreen.ButtonsFilled.key) {
        FilledButtonsTile(navigate)
    }
    scope.item(key = KitScreen.ButtonsOutlined.key) {
        OutlinedButtonsTile(navigate)
    }
    scope.item(key = KitScreen.ButtonsText.key) {
        TextButtonsTile(navigate)
    }
}

@Composable
private fun ButtonsPlaygroundTile(navigate: (KitScreen) -> Unit) {
    Tile("Buttons Playground", {
        // Buttons Playground selected
        navigate(KitScreen.ButtonsPlayground)
    })
}

@Composable
private fun FilledButtonsTile(navigate: (KitScreen) -> Unit) {
    Tile("Filled Buttons", {
        // Filled Buttons selected
        navigate(KitScreen.ButtonsFilled)
    })
}

@Composable
private fun OutlinedButtonsTile(navigate: (KitScreen) -> Unit) {
    Tile("Outlined Buttons", {
        // Outlined Buttons selected
        navigate(KitScreen.ButtonsOutlined)
    })
}

@Composable
private fun TextButtonsTile(navigate: (KitScreen) -> Unit) {
    Tile("Text Buttons", {
        // Text Buttons selected
        navigate(KitScreen.ButtonsText)
    })
}
