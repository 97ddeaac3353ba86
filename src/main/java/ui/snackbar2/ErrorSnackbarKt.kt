/*
 * Shows messages queued on a SnackbarHostState as snackbars drawn with the theme's snackbar shape,
 * container color and primary snackbar text color. ErrorSnackbar hosts the state and hands each
 * SnackbarData to ErrorSnackbarContent.
 */
package ui.snackbar2

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.ThemeTokens

@Composable
fun ErrorSnackbar(
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes to each Snackbar, not to the host itself.
    SnackbarHost(
        hostState = snackbarHostState,
        snackbar = { data ->
            ErrorSnackbarContent(
                snackbarData = data,
                modifier = modifier
            )
        }
    )
}

@Composable
private fun ErrorSnackbarContent(
    snackbarData: SnackbarData, modifier: Modifier
) {
    val shapes = ThemeTokens.shapes
    val colors = ThemeTokens.colors

    return Snackbar(
        snackbarData = snackbarData,
        modifier = modifier,
        shape = shapes.snackbar,
        containerColor = colors.snackbar.container.background,
        contentColor = colors.text.snackbar.primary
    )
}
