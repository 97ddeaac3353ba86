package utils

import android.content.Context
import theme.AppThemeConfig

/** True when this context's configuration is in night mode (the app's dark theme). */
fun Context.isDarkTheme(): Boolean = AppThemeConfig.isDarkTheme(this)
