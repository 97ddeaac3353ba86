package screens2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.AppThemeTokens

/**
 * Spinner centred across the full width. The colour defaults to the theme's primary accent.
 */
@Composable
fun LoadingScreen(
    color: Color = AppThemeTokens.colors.accent.primary,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth(),
    ) {
        // The arguments are positional: modifier first, then colour. The spinner starts from a
        // fresh modifier.
        CircularProgressIndicator(
            Modifier
                .align(Alignment.Center), color
        )
    }
}
