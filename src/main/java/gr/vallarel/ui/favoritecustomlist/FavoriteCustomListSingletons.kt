/*
 * Holds one composable content lambda that embeds FavoriteCustomListFragment at full width on the
 * theme's primary background colour. It passes an empty argument bundle and a no-op update
 * callback.
 */
package gr.vallarel.ui.favoritecustomlist

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import theme.VallarelThemeTokens

object FavoriteCustomListSingletons {
    /**
     * Because this is an object property, callers reuse one lambda instance. rememberFragmentState
     * keeps the fragment's saved state tied to this spot in the composition.
     */
    val contentLambda: @Composable (() -> Unit) = {
        val modifier = Modifier
            .fillMaxWidth()
            .background(
                color = VallarelThemeTokens
                    .colors
                    .backgrounds()
                    .primary
            )

        AndroidFragment<FavoriteCustomListFragment>(
            modifier = modifier,
            fragmentState = rememberFragmentState(),
            arguments = Bundle.EMPTY,
            onUpdate = FavoriteCustomListNoOpFragmentCallback,
        )
    }
}
