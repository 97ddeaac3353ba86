/*
 * Shows a category list screen built on the same scaffold pattern as CategoriesActivity, but it
 * reads nothing from the intent. CategoriesFragment2 gets empty arguments, the bottom app bar view
 * model is created with the back button enabled, and the background uses the surface background
 * colour. The list gets the shared dispatcher through attachToRecyclerView with its default
 * arguments, and no bottom padding update. No action handlers are registered; the only screen
 * configuration is the bottom app bar state interceptor.
 */
package gr.vallarel.ui.categories

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.fragment.compose.AndroidFragment
import androidx.recyclerview.widget.RecyclerView
import app.bottomappbar.UiDefaultBottomAppBar
import bottombar.BottomAppBarViewModelCreator
import bottombar.getBottomAppBarState
import bottombar.installBottomAppBarStateInterceptor
import dagger.hilt.android.AndroidEntryPoint
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import gr.vallarel.widgets.topbar.SearchQueryState
import javax.inject.Inject
import app.navigation.ScreenConfiguration
import scaffold.ScaffoldContentState
import scaffold.UiScaffold
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import theme.VallarelThemeTokens
import coreui.tools.TopAppBarDefaults
import coreui.tools.attachToRecyclerView
import topappbar.UiSearchTopAppBar
import activity.setThemedContent
import com.niobiumlabs.android.apps.vallarel.R

@AndroidEntryPoint
class CategoriesListViewActivity : CategoriesListViewActivityBase() {

    @Inject
    lateinit var defaultBottomAppBarViewModelFactory: BottomAppBarViewModelCreator

    @Inject
    lateinit var topBarState: SearchQueryState

    /**
     * Lazy so the injected factory is read only after super.onCreate has run injection. routeKey
     * may be null, in which case no previous state is passed.
     */
    private val viewModel by lazy {
        defaultBottomAppBarViewModelFactory.create(
            activity = this,
            enableBackButton = true,
            previousBottomAppBarState = routeKey?.getBottomAppBarState(),
        ).value
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setThemedContent {
            // As in CategoriesActivity, the cast below requires every emitted state to be a
            // DefaultBottomAppBarState.
            val bottomAppBarState by viewModel.stateFlow.collectAsState()
            val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
            val dispatcher = remember { NestedScrollDispatcher() }
            // The term is swapped for this hint with ifBlank, so a whitespace-only term such as "
            // " shows the hint. CategoriesActivity uses ifEmpty, which would keep "   " and wrap
            // it in NonBlankString.
            val searchHint = stringResource(R.string.search_hint)

            // The onUpdate callback is null-safe: nothing is attached until the fragment's view
            // contains a RecyclerView with id android.R.id.list.
            UiScaffold(
                state = ScaffoldContentState.Content,
                bottomBar = {
                    UiDefaultBottomAppBar(bottomAppBarState as DefaultBottomAppBarState)
                },
                topBar = {
                    UiSearchTopAppBar(
                        text = JustText(NonBlankString(topBarState.getSearchTerm().ifBlank { searchHint })),
                        scrollBehavior = scrollBehavior,
                    )
                },
                scaffoldState = scrollBehavior,
                content = {
                    AndroidFragment<CategoriesFragment2>(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                color = VallarelThemeTokens.colors.surface.background,
                            )
                            .nestedScroll(
                                connection = scrollBehavior.nestedScrollConnection,
                                dispatcher = dispatcher,
                            ),
                        arguments = Bundle.EMPTY,
                        onUpdate = { fragment ->
                            fragment.view?.findViewById<RecyclerView>(android.R.id.list)
                                ?.attachToRecyclerView(dispatcher)
                        },
                    )
                },
            )
        }
    }

    /**
     * The lambda reads the view model's current value at call time, forcing the lazy viewModel if
     * it has not been created yet.
     */
    override fun ScreenConfiguration.onConfigureScreen() {
        installBottomAppBarStateInterceptor { viewModel.stateFlow.value }
    }
}
