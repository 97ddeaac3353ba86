package theme

import android.content.Context
import android.content.res.Configuration

/**
 * Which of the app's themes is in force: the dark one when the context's configuration is in night
 * mode.
 */
object AppThemeConfig {
    fun isDarkTheme(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}
