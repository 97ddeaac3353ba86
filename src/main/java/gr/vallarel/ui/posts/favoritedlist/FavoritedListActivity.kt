/*
 * Shows a favorited list as a fragment inside a Compose scaffold, with a collapsing top bar and a
 * bottom app bar. onCreate reads a GoToFavoritedList payload from the intent extras and finishes
 * when it is missing; otherwise it builds the scaffold. The bottom bar state comes from a lazily
 * created view model. Its state flow is collected by the composable and also read by the
 * interceptor installed in onConfigureScreen. The fragment receives the payload's favorite section
 * as an argument. Its RecyclerView is attached to the same nested scroll dispatcher as the content
 * modifier, so list scrolling drives the top bar collapse.
 */
package gr.vallarel.ui.posts.favoritedlist

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.core.os.BundleCompat
import androidx.fragment.compose.AndroidFragment
import androidx.recyclerview.widget.RecyclerView
import activity.setThemedContent
import app.bottomappbar.BottomAppBarViewModel
import app.bottomappbar.UiDefaultBottomAppBar
import bottombar.BottomAppBarViewModelCreator
import bottombar.getBottomAppBarState
import bottombar.installBottomAppBarStateInterceptor
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import javax.inject.Inject
import app.navigation.ScreenConfiguration
import scaffold.ScaffoldContentState
import scaffold.UiScaffold
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.router.GoToFavoritedList
import theme.ThemeTokens
import topbar.UiTitleTopAppBar
import coreui.tools.TopAppBarDefaults
import coreui.tools.attachToRecyclerView
import views.updateBottomPadding
import app.domain.util.orNullIfBlank

@OptIn(ExperimentalMaterial3Api::class)
class FavoritedListActivity : FavoritedListActivityBase() {

    /**
     * Lazy, so the lateinit factory is read only on first access; reading it before it has been
     * injected would throw UninitializedPropertyAccessException.
     */
    private val viewModel by lazy { createViewModel(activity = this) }

    @Inject
    lateinit var defaultBottomAppBarViewModelFactory: BottomAppBarViewModelCreator

    companion object {}

    override fun ScreenConfiguration.onConfigureScreen() {
        // The lambda reads the flow's current value on every call, so the interceptor always sees
        // the latest state rather than a snapshot.
        installBottomAppBarStateInterceptor { viewModel.stateFlow.value }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a payload there is nothing to show, so the activity finishes and returns before
        // any content is set.
        val configuration = getListPayload() ?: return finish()
        setThemedContent { renderContent(configuration) }
    }

    @Composable
    private fun renderContent(listPayload: GoToFavoritedList) {
        val bottomAppBarState = viewModel.stateFlow.collectAsState()
        val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
        // Remembered so that the modifier's nestedScroll and every onUpdate call share one
        // dispatcher across recompositions.
        val dispatcher = remember { NestedScrollDispatcher() }

        UiScaffold(
            ScaffoldContentState.Content,
            topBar = {
                renderActionBarTitle(this@FavoritedListActivity, scrollBehavior)
            },
            bottomBar = {
                renderBottomAppBar(bottomAppBarState)
            },
            scaffoldState = scrollBehavior,
        ) {
            renderFavoritedListFragment(scrollBehavior, dispatcher, listPayload)
        }
    }

    @Composable
    private fun renderActionBarTitle(activity: FavoritedListActivity, scrollBehavior: TopAppBarScrollBehavior) {
        // Requires the title resource to be non-blank; a blank string becomes null and the !!
        // throws.
        val title = activity.getString(R.string.favorited_list_action_bar_title).orNullIfBlank()!!
        UiTitleTopAppBar(JustText(title, null), scrollBehavior)
    }

    @Composable
    private fun renderFavoritedListFragment(
        scrollBehavior: TopAppBarScrollBehavior,
        dispatcher: NestedScrollDispatcher,
        listPayload: GoToFavoritedList,
    ) {
        val modifier = Modifier
            .fillMaxWidth()
            .background(ThemeTokens.colors.background.primary)
            .nestedScroll(scrollBehavior.nestedScrollConnection, dispatcher)

        val bundle = Bundle().apply {
            // Only the section is forwarded, under a key that differs from the intent's
            // "favorited.list.payload" key.
            putParcelable("favorited.section.payload", listPayload.favoriteSection)
        }

        // Keyed on the dispatcher, so AndroidFragment gets the same lambda until the dispatcher
        // changes.
        val onUpdate = remember(dispatcher) {
            {
                    fragment: FavoritedListFragment ->
                configureRecyclerView(dispatcher, fragment)
            }
        }

        AndroidFragment<FavoritedListFragment>(
            modifier = modifier,
            arguments = bundle,
            onUpdate = onUpdate,
        )
    }

    private fun configureRecyclerView(
        dispatcher: NestedScrollDispatcher,
        fragment: FavoritedListFragment,
    ) {
        // Every step is null-safe: if the fragment has no view yet, or no RecyclerView with
        // android.R.id.list, nothing is configured.
        fragment.view
            ?.findViewById<RecyclerView>(android.R.id.list)
            ?.updateBottomPadding()
            ?.attachToRecyclerView(dispatcher)
    }

    @Composable
    private fun renderBottomAppBar(state: State<BottomAppBarState?>) {
        UiDefaultBottomAppBar(
            state = state.unwrap() as DefaultBottomAppBarState,
        )
    }

    private fun getListPayload(): GoToFavoritedList? {
        // Returns null when the intent has no extras or no payload under the key; BundleCompat
        // performs the typed lookup on every API level.
        val extras = intent.extras ?: return null
        return BundleCompat.getParcelable(extras, "favorited.list.payload", GoToFavoritedList::class.java)
    }

    /*
    Uses saved state for the bottom app bar, starting from the state
    derived from this screen's route key when there is one.
     */
    private fun createViewModel(activity: FavoritedListActivity): BottomAppBarViewModel = defaultBottomAppBarViewModelFactory.create(
        activity = activity,
        enableBackButton = true,
        previousBottomAppBarState = activity.routeKey?.getBottomAppBarState(),
    ).value

    private fun State<BottomAppBarState?>.unwrap(): BottomAppBarState? {
        val bottomAppBarState = this
        // Reading value during composition subscribes the calling composable, so the bottom bar
        // recomposes when the state changes.
        return bottomAppBarState.value
    }
}
