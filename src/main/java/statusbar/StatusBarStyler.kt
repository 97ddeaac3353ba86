package statusbar

import android.app.Activity
import androidx.core.view.WindowCompat

/**
 * Sets the colour of the status bar icons of an activity.
 */
object StatusBarStyler {

    /** Light icons, for content that is dark under the status bar. */
    fun applyLightIcons(activity: Activity) = setLightStatusBar(activity, false)

    /** Dark icons, for content that is light under the status bar. */
    fun applyDarkIcons(activity: Activity) = setLightStatusBar(activity, true)

    private fun setLightStatusBar(activity: Activity, light: Boolean) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = light
    }
}
