/*
 * Lets the window draw behind the system bars and applies scrim colors from two e1_2 styles. It
 * then sets the light status bar appearance flag to match the status bar's darkness.
 */
package compliance

import android.view.View
import android.view.Window
import app.views.WindowInsetsAppearance
import app.views.WindowUtils

internal class f0_2 : o0_2() {
    override fun b(
        statusBarStyle: e1_2,
        navigationBarStyle: e1_2,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean,
    ) {
        WindowUtils.setDecorFitsSystemWindows(window, false)

        window.setStatusBarColor(statusBarStyle.d(statusBarIsDark))
        // The navigation bar always gets the dark scrim, whatever navigationBarIsDark is.
        window.setNavigationBarColor(navigationBarStyle.darkScrim)

        val wic = WindowInsetsAppearance(window, view)
        // A dark status bar clears the light-appearance flag, and a light one sets it.
        wic.isAppearanceLightStatusBars = !statusBarIsDark
    }
}
