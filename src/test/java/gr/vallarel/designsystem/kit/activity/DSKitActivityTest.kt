/*
 * Builds DSKitActivity through its whole start-up under Robolectric and lets the main looper run
 * for 100 ms. It then checks that the activity is resumed and that its content view holds a
 * ComposeView. Through reflection, it reads the private navController, navigates to the
 * FilterChips route and checks that the destination changed.
 */
package gr.vallarel.designsystem.kit.activity

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import daltetia.KitScreen
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DSKitActivityTest {

    @Test
    fun kitResumesWithItsComposeContentAndShowsTheFilterChips() {
        val activity = Robolectric.buildActivity(DSKitActivity::class.java).setup().get()
        // Runs the main looper's pending work for 100 ms so the composition can settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        assertTrue(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) is ComposeView)

        // The field is private, so it is made accessible before it is read.
        val navController = DSKitActivity::class.java.getDeclaredField("navController")
            .apply { isAccessible = true }.get(activity) as NavHostController
        navController.navigate(KitScreen.FilterChips.route)
        // The navigation completes on the main looper, so it is idled again before the destination
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        assertEquals(KitScreen.FilterChips.route, navController.currentDestination?.route)
    }
}
