package favorite.sku.state

import torrano.ThemeMode

/**
 * Screen defaults to not favorite with the Themed button style, unlike RenderTorraNo's Light
 * default.
 */
data class TorraNoScreenState(
    val isFavorite: Boolean = false,
    val favoriteButtonTheme: ThemeMode = ThemeMode.Themed,
)
