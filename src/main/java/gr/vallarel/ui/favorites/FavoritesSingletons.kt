/*
 * Holds one composable content lambda that embeds FavoritesFragment at full width on the theme's
 * primary background colour. It passes an empty argument bundle and a no-op update callback.
 * Because it is an object property, one lambda instance is reused, and rememberFragmentState keeps
 * the fragment's state bound to its place in the composition.
 */
package gr.vallarel.ui.favorites

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import theme.VallarelThemeTokens

object FavoritesSingletons {
    val contentLambda: @Composable (() -> Unit) = {
        val modifier = Modifier
            .fillMaxWidth()
            .background(
                color = VallarelThemeTokens.colors.background.primary
            )

        AndroidFragment<FavoritesFragment>(
            modifier = modifier,
            fragmentState = rememberFragmentState(),
            arguments = Bundle.EMPTY,
            onUpdate = FavoritesNoOpFragmentCallback,
        )
    }
}
