/*
 * Hosts the public list screen: it reads the list's id and name from the launching intent and
 * draws them with a bottom app bar whose state comes from an injected view model.
 */
package gr.vallarel.ui.publiclists.listing

import android.os.Bundle
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import activity.setThemedContent
import app.bottomappbar.BottomAppBarViewModel
import bottombar.BottomAppBarViewModelCreator
import bottombar.getBottomAppBarState
import bottombar.installBottomAppBarStateInterceptor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.navigation.ScreenConfiguration

@AndroidEntryPoint
class PublicListActivity : HiltPublicListActivity() {

    @Inject
    lateinit var defaultBottomAppBarViewModelFactory: BottomAppBarViewModelCreator

    /**
     * Built lazily so the injected factory is set before first use; the back button is enabled and
     * any bar state stored under routeKey is passed on, or null without a routeKey.
     */
    private val viewModel: BottomAppBarViewModel by lazy { defaultBottomAppBarViewModelFactory.create(activity = this, enableBackButton = true, previousBottomAppBarState = routeKey?.let { it.getBottomAppBarState() }).value }

    override fun ScreenConfiguration.onConfigureScreen() {
        // Reads the view model's current value on every call rather than keeping a snapshot.
        installBottomAppBarStateInterceptor { viewModel.stateFlow.value }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing id falls back to -1 and a missing name to an empty string.
        val listId = intent.getLongExtra("public_list_ID", -1L)
        val listName = intent.getStringExtra("public_list_name").orEmpty()

        setThemedContent {
            // Collecting as Compose state recomposes the screen on every bar state change.
            val bottomAppBarState by viewModel.stateFlow.collectAsState()
            UiPublicListScreen(
                listId = listId,
                listName = listName,
                state = bottomAppBarState,
            )
        }
    }
}
