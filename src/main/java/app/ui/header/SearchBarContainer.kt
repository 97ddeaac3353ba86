package app.ui.header

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppTheme

/**
 * Holds a search bar field with the same inset as the section's search bar.
 */
@Composable
internal fun SearchBarContainer(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier.padding(AppTheme.spacing.medium)) {
        content()
    }
}
