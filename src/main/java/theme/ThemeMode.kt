package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** The app's colour mode; themed images and icons pick their light or dark variant from it. */
enum class ThemeMode {
    Default;

    companion object {
        /** Whether the enclosing AppTheme shows its dark colours. */
        @ReadOnlyComposable
        @Composable
        fun isDark(): Boolean = !AppThemeTokens.colors.isLight
    }
}
