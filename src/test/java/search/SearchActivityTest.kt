/*
 * Opens the search screen from the intent that SearchRouter builds for GoToSearch, under the
 * application class that UserSettingsActivityTest declares. It then checks that exactly one
 * SearchFragment is resumed and holds a SearchPresenter. The test tears the activity down itself
 * and drains the looper again afterwards.
 */
package search

import android.os.Looper
import androidx.lifecycle.Lifecycle
import gr.vallarel.common.router.SearchRouter
import gr.vallarel.ui.search.SearchActivity
import gr.vallarel.ui.search.SearchFragment
import gr.vallarel.ui.settings.UserSettingsActivityTest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import search.mvp.SearchPresenter
import vallarel.sdk.router.GoToSearch

@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class SearchActivityTest {

    @Test
    fun searchOpensFromItsRouteWithTheSuggestionsPresenterOnTheAppComponent() {
        val intent = SearchRouter(RuntimeEnvironment.getApplication()).buildIntent(GoToSearch())
        val controller = Robolectric.buildActivity(SearchActivity::class.java, intent).setup()
        val activity = controller.get()
        // Advancing the main looper by 500 ms runs posted work, such as fragment transactions,
        // before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // single() fails if the fragment manager holds no SearchFragment or more than one.
        val search = activity.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
        assertEquals(Lifecycle.State.RESUMED, search.lifecycle.currentState)
        assertTrue(search.presenter is SearchPresenter)
        controller.pause().stop().destroy() // the next test's screens start with no frame of this one pending
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }
}
