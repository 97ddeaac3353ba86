/*
 * Fills all the space the parent offers and centers an indeterminate circular progress spinner in
 * it, tinted with the theme's primary accent color.
 */
package composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material3.CircularProgressIndicator

@Composable
fun CenteredProgressIndicator(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            color = theme.ThemeTokens.colors.content.accent.primary,
        )
    }
}
