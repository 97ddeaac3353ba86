/*
 * Hosts the compare screen. onCreate sets themed content that collects the count from
 * CompareCountViewModel and the state of a lazily built BottomAppBarViewModel, then passes both
 * values to showCompareScreen. onConfigureScreen installs an interceptor that reads that same
 * bottom bar view model.
 */
package gr.vallarel.ui.compare

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import app.bottomappbar.BottomAppBarViewModel
import app.navigation.ScreenConfiguration
import app.ui.AnalyticsLogger
import activity.setThemedContent
import bottombar.BottomAppBarViewModelCreator
import bottombar.getBottomAppBarState
import bottombar.installBottomAppBarStateInterceptor
import javax.inject.Inject

class CompareActivity : HiltCompareActivity() {

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var defaultBottomAppBarViewModelFactory: BottomAppBarViewModelCreator

    private val compareViewModel: CompareCountViewModel by viewModels()

    /**
     * Lazy, so the lateinit factory is read only on first use and not during construction, when it
     * is still unset. previousBottomAppBarState is null when routeKey is null.
     */
    private val bottomAppBarViewModel: BottomAppBarViewModel by lazy {
        defaultBottomAppBarViewModelFactory.create(
            activity = this,
            enableBackButton = true,
            previousBottomAppBarState = routeKey?.let { key -> key.getBottomAppBarState() }
        ).value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // collectAsState makes the content recompose whenever either flow emits a new value.
        setThemedContent {
            showCompareScreen(
                count = compareViewModel.count.collectAsState().value,
                bottomAppBarState = bottomAppBarViewModel.stateFlow.collectAsState().value
            )
        }
    }

    override fun ScreenConfiguration.onConfigureScreen() {
        // The bottom app bar state is always read from the view model's current value
        installBottomAppBarStateInterceptor(
            stateProvider = { bottomAppBarViewModel.stateFlow.value }
        )
    }
}
