package analytics

import android.app.Activity
import com.niobiumlabs.android.apps.vallarel.R

/**
 * Runs the fade transition of a screen that was opened with a fade (the "fade_animation" extra of
 * app.screen.base.BottomNavigationDelegate), so it also leaves with one.
 */
object AnalyticsInitializer {

    @JvmStatic
    fun initialize(activity: Activity) {
        @Suppress("DEPRECATION")
        activity.overridePendingTransition(R.anim.activity_fadein, R.anim.activity_fadeout)
    }
}
