package favorite.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import favorite.button.ButtonSize
import favorite.button.ButtonStyle
import favorite.sku.state.TorraNoScreenState
import torrano.ThemeMode
import torrano.TorraNoButton

/**
 * The favourite heart in its [checked] state, drawn by the SKU heart button; a tap calls [onClick].
 */
@Composable
fun ButtonState(
    checked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Filled,
    size: ButtonSize = ButtonSize.Small,
) {
    val theme = when (style) {
        ButtonStyle.Filled -> ThemeMode.Themed
    }
    TorraNoButton(
        modifier = modifier.size(size.size),
        state = TorraNoScreenState(isFavorite = checked, favoriteButtonTheme = theme),
        onToggle = onClick,
    )
}
