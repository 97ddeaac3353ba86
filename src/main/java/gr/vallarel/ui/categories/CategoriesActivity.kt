/*
 * Shows a category screen. It reads a Category from the launching intent, using a
 * default-constructed one if the extra is missing. It then builds a Compose scaffold with a search
 * top bar, a bottom app bar fed by a lazily created view model, and an embedded
 * CategoriesFragment. The top bar's enter-always scroll behaviour and one shared
 * NestedScrollDispatcher go into the fragment's Compose modifier. On each fragment update, the
 * dispatcher is also passed to attachToRecyclerView on the fragment's list. onConfigureScreen
 * registers two action handlers: one shows an info bottom sheet, the other opens a category
 * navigation modal and dispatches the action the modal returns as a fragment result.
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
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.recyclerview.widget.RecyclerView
import app.bottomappbar.UiDefaultBottomAppBar
import bottombar.BottomAppBarViewModelCreator
import bottombar.getBottomAppBarState
import bottombar.installBottomAppBarStateInterceptor
import app.hilt.bottomsheet.CategoryNavigationModalFragment
import dagger.hilt.android.AndroidEntryPoint
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import gr.vallarel.widgets.topbar.SearchQueryState
import info.bottomsheet.InfoBottomSheet
import javax.inject.Inject
import app.navigation.ScreenConfiguration
import app.navigation.dispatch
import scaffold.ScaffoldContentState
import scaffold.UiScaffold
import vallarel.sdk.action.Action
import vallarel.sdk.action.OpenCategoryNavigation
import vallarel.sdk.action.OpenInfoBottomSheet
import vallarel.sdk.domain.entities.category.Category
import vallarel.sdk.domain.entities.common.InfoBottomSheetData
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.WebUrl
import theme.VallarelThemeTokens
import coreui.tools.TopAppBarDefaults
import coreui.tools.updateContentBottomPaddingWithBottomAppHeight
import coreui.tools.attachToRecyclerView
import topappbar.UiSearchTopAppBar
import activity.setThemedContent
import com.niobiumlabs.android.apps.vallarel.R

@AndroidEntryPoint
class CategoriesActivity : CategoriesActivityBase() {

    companion object

    /**
     * Used only by the lazy viewModel below, so it must be injected before viewModel is first
     * read.
     */
    @Inject
    lateinit var defaultBottomAppBarViewModelFactory: BottomAppBarViewModelCreator

    /**
     * Read while composing the top bar, not collected as state.
     */
    @Inject
    lateinit var topBarState: SearchQueryState

    /**
     * Lazy, so the factory is not touched before Hilt fills the lateinit fields during
     * super.onCreate; an earlier read would throw UninitializedPropertyAccessException. The
     * previous bottom bar state comes from routeKey when one exists, otherwise null is passed.
     */
    private val viewModel by lazy {
        defaultBottomAppBarViewModelFactory.create(
            activity = this,
            previousBottomAppBarState = routeKey?.getBottomAppBarState(),
        ).value
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The key "category" must match the extra name the caller used. A missing extra, or one of
        // another type, yields a default Category instead of failing. That same object reaches the
        // fragment under "arg_category".
        val category =
            IntentCompat.getParcelableExtra(intent, "category", Category::class.java) ?: Category()

        setThemedContent {
            // Recomposes the bottom bar on each stateFlow emission. The cast below assumes every
            // emitted state is a DefaultBottomAppBarState; any other type would throw
            // ClassCastException during composition.
            val bottomAppBarState by viewModel.stateFlow.collectAsState()
            val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
            // remember keeps one dispatcher across recompositions, so the modifier and the
            // RecyclerView share the same instance.
            val dispatcher = remember { NestedScrollDispatcher() }
            // Falls back to the search hint when there is no search term
            val searchText = topBarState.getSearchTerm().ifEmpty { getString(R.string.search_hint) }

            // onUpdate finds the list by android.R.id.list. Its null-safe chain does nothing while
            // the fragment has no view or no such RecyclerView. When the list is found, the chain
            // applies the bottom padding update and then attaches the shared dispatcher with the
            // extra argument 3.
            UiScaffold(
                state = ScaffoldContentState.Content,
                bottomBar = {
                    UiDefaultBottomAppBar(bottomAppBarState as DefaultBottomAppBarState)
                },
                topBar = {
                    UiSearchTopAppBar(
                        text = JustText(NonBlankString(searchText)),
                        scrollBehavior = scrollBehavior,
                    )
                },
                scaffoldState = scrollBehavior,
                content = {
                    AndroidFragment<CategoriesFragment>(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                color = VallarelThemeTokens.colors.surface.secondary,
                            )
                            .nestedScroll(
                                connection = scrollBehavior.nestedScrollConnection,
                                dispatcher = dispatcher,
                            ),
                        arguments = bundleOf(
                            "arg_category" to category,
                        ),
                        onUpdate = { fragment ->
                            fragment.view?.findViewById<RecyclerView>(android.R.id.list)
                                ?.updateContentBottomPaddingWithBottomAppHeight()
                                ?.attachToRecyclerView(dispatcher, 3)
                        },
                    )
                },
            )
        }
    }

    /**
     * The interceptor lambda reads stateFlow.value each time it is invoked, so it returns the
     * state current at that moment rather than a snapshot taken here.
     */
    override fun ScreenConfiguration.onConfigureScreen() {
        register<OpenInfoBottomSheet> { action -> showInfoBottomSheet(action.info) }
        register<OpenCategoryNavigation> { action -> openCategoryNavigation(action.url) }
        installBottomAppBarStateInterceptor { viewModel.stateFlow.value }
    }

    private fun showInfoBottomSheet(info: InfoBottomSheetData) =
        InfoBottomSheet.show(supportFragmentManager, info)

    /**
     * Setting a listener for "cat.nav.action.req" replaces any earlier listener for that key, so
     * opening the sheet repeatedly does not stack handlers. The listener is tied to this
     * activity's lifecycle. A result bundle without a parcelable Action under "arg.cat.nav.action"
     * is ignored.
     */
    private fun openCategoryNavigation(categoryNavigationUrl: WebUrl) {
        // Dispatches the action picked in the category navigation sheet
        supportFragmentManager.setFragmentResultListener("cat.nav.action.req", this) { _, bundle ->
            val action = BundleCompat.getParcelable(bundle, "arg.cat.nav.action", Action::class.java)
                ?: return@setFragmentResultListener
            // Hands the picked action to dispatch together with the agent.
            dispatch(agent, action)
        }

        CategoryNavigationModalFragment.show(supportFragmentManager, categoryNavigationUrl)
    }
}
