package composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.ThemeTokens

/** A thin full-width line between the parts of a sheet or list. */
@Composable
fun Separator(modifier: Modifier = Modifier) {
    HorizontalDivider(
        modifier = modifier.fillMaxWidth(),
        thickness = ThemeTokens.shapes.borders.thin,
        color = ThemeTokens.colors.border.neutral.subtle,
    )
}
