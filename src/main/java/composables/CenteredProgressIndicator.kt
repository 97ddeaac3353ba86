package composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import d1.t5_2

@Composable
fun CenteredProgressIndicator(modifier: Modifier = Modifier) {
    // Fills all available space so the indicator is centered in the parent, not wrapped.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        t5_2.h(
            color = theme.ThemeTokens.colors.content.accent,
        )
    }
}
