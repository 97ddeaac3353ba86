/*
 * TorraNoCommand with a favorite flag; the button theme defaults to Light.
 */
package favorite.sku.state

import torrano.ThemeMode

data class RenderTorraNo(
    val isFavorite: Boolean,
    val favoriteButtonTheme: ThemeMode = ThemeMode.Light,
) : TorraNoCommand
