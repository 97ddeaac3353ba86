package app.locker.bottomsheet

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat

/**
 * When this view is hosted in a dialog window, sets the light/dark appearance
 * of its status bar and navigation bar to follow the system theme.
 */
@Composable
fun InsetColorsHandler() {
    val view = LocalView.current
    val isDarkTheme = isSystemInDarkTheme()
    val parent = view.parent
    // Only a view hosted in a dialog window, such as a bottom sheet, exposes that window through
    // its parent. Otherwise nothing is changed.
    val bottomSheetWindow = if (parent is DialogWindowProvider) {
        parent.window
    } else null
    bottomSheetWindow?.let { window ->
        SideEffect {
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = !isDarkTheme
            WindowCompat.getInsetsController(window, view).isAppearanceLightNavigationBars = !isDarkTheme
        }
    }
}
