/*
 * Sets a ComposeView's content wrapped in AppTheme with default values.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

fun ComposeView.setThemedContent(content: @Composable () -> Unit) {
    setContent {
        AppTheme { content() }
    }
}
