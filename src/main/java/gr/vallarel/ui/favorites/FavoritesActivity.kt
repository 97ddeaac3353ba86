/*
 * Hosts the favorites screen as themed Compose content and exposes its bottom bar view model
 * through BottomAppBarOwner. The view model is built lazily from the injected factory with the
 * back button enabled, seeded from the route key's stored state when present. onConfigureScreen
 * installs an interceptor that reads the current state. onCreate logs a screen view, then renders
 * FavoritesScreen with the state collected from the flow.
 */
package gr.vallarel.ui.favorites

import activity.setThemedContent
import app.ui.AnalyticsLogger
import android.os.Bundle
import androidx.compose.runtime.collectAsState
import app.bottomappbar.BottomAppBarOwner
import app.bottomappbar.BottomAppBarViewModel
import bottombar.BottomAppBarViewModelCreator
import bottombar.getBottomAppBarState
import bottombar.installBottomAppBarStateInterceptor
import javax.inject.Inject
import app.navigation.ScreenConfiguration

class FavoritesActivity :
    HiltFavoritesActivity(),
    BottomAppBarOwner {

    /**
     * Declared above the injected factory field, but lazy delays reading that field until first
     * access.
     */
    override val viewModel: BottomAppBarViewModel by lazy {
        defaultBottomAppBarViewModelFactory.create(this, enableBackButton = true, previousBottomAppBarState = routeKey?.let { routeKey -> routeKey.getBottomAppBarState() }).value
    }

    @Inject lateinit var defaultBottomAppBarViewModelFactory: BottomAppBarViewModelCreator
    @Inject lateinit var analyticsLogger: AnalyticsLogger

    override fun ScreenConfiguration.onConfigureScreen() {
        installBottomAppBarStateInterceptor {
            viewModel.stateFlow.value
        }
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        analyticsLogger.logScreenView("user/favorite_lists", this)
        setThemedContent {
            FavoritesScreen(
                state = viewModel.stateFlow.collectAsState().value,
            )
        }
    }
}
