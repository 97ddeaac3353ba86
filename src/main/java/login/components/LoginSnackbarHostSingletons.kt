/*
 * Holds one shared snackbar content lambda, built once, that draws a Snackbar with the theme's
 * small shape, inverse elevated background and inverse primary content color.
 */
package login.components

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import theme.ThemeTokens

internal object LoginSnackbarHostSingletons {
    val snackbarLambda: @Composable ((SnackbarData) -> Unit) = { it: SnackbarData ->
        Snackbar(
            snackbarData = it,
            shape = ThemeTokens.shapes.small,
            containerColor = ThemeTokens.colors.background.inverse.elevated,
            contentColor = ThemeTokens.colors.content.inverse.primary,
        )
    }
}
