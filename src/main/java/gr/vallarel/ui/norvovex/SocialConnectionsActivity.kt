/*
 * Shows a user's followers and following lists as two swipeable pages inside a Compose scaffold,
 * with tabs in the top bar and the default bottom bar. onCreate reads a GoToSocialConnections
 * payload, from saved state first and then from the intent extras, and finishes at once if there
 * is none. The view-based ViewPager2 is hosted through AndroidView, and its adapter and page
 * listener are attached from that view's factory. selectedPage is shared by the tab bar and the
 * pager callback so that they stay in sync. Each page change rewrites the payload's mode, and
 * onSaveInstanceState stores that payload, so a recreated screen reopens on the last page shown.
 */
package gr.vallarel.ui.norvovex

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import bottombar.BottomAppBarViewModelCreator
import bottombar.getBottomAppBarState
import bottombar.installBottomAppBarStateInterceptor
import app.bottomappbar.UiDefaultBottomAppBar
import com.niobiumlabs.android.apps.vallarel.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.SocialConnectionsBinding
import theme.VallarelThemeTokens
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import app.navigation.ScreenConfiguration
import scaffold.ScaffoldContentState
import scaffold.UiScaffold
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.router.GoToSocialConnections
import vallarel.sdk.router.SocialConnectionMode
import activity.setThemedContent
import coreui.tools.TopAppBarDefaults as UiTopAppBarDefaults

/**
 * Shows a user's followers and following lists as two ViewPager2 pages,
 * selectable from the top app bar, with the default bottom app bar.
 *
 * The activity expects a [GoToSocialConnections] payload containing the user id and the initial mode.
 */
@OptIn(ExperimentalMaterial3Api::class)
@AndroidEntryPoint
class SocialConnectionsActivity : SocialConnectionsBaseActivity() {

    /**
     * Hilt injects this factory after super.onCreate. It is first read when bottomAppBarViewModel
     * is first used.
     */
    @Inject
    lateinit var defaultBottomAppBarViewModelFactory: BottomAppBarViewModelCreator

    private val viewModel: SocialConnectionsViewModel by viewModels()
    private lateinit var payload: GoToSocialConnections

    /**
     * NONE skips locking. The binding is read from composition, the pager callback and lifecycle
     * methods.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SocialConnectionsBinding.inflate(layoutInflater)
    }

    /**
     * This Compose state is written by tab clicks, by setupPager and by onPageSelected. Each write
     * recomposes the top bar's selected tab.
     */
    private val selectedPage: androidx.compose.runtime.MutableIntState = androidx.compose.runtime.mutableIntStateOf(0)

    /**
     * The view model is created on first access, by either the interceptor or the composition. It
     * is seeded with any bottom bar state that routeKey yields.
     */
    private val bottomAppBarViewModel by lazy {
        defaultBottomAppBarViewModelFactory.create(
            this,
            previousBottomAppBarState = routeKey?.getBottomAppBarState(),
            enableBackButton = true,
        ).value
    }

    override fun ScreenConfiguration.onConfigureScreen() {
        // The lambda reads stateFlow.value each time it is called, so it returns the current state
        // rather than a captured one.
        installBottomAppBarStateInterceptor { bottomAppBarViewModel.stateFlow.value }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state takes priority over the intent. For example, a screen opened in FOLLOWERS
        // and swiped to page 1 before rotation restores with FOLLOWING.
        val payload = savedInstanceState?.let {
            BundleCompat.getParcelable(it, KEY_PAYLOAD, GoToSocialConnections::class.java)
        } ?: intent.extras?.let {
            BundleCompat.getParcelable(it, KEY_PAYLOAD, GoToSocialConnections::class.java)
        }

        // Without a payload there is no user id to show, so the activity closes before any content
        // is set.
        if (payload == null) {
            finish()
            return
        }

        // A null or blank label falls back to the string resource.
        val title = NonBlankString(
            payload.label?.takeIf { it.isNotBlank() } ?: getString(R.string.social_title__connections)
        )

        setThemedContent {
            val bottomAppBarState by bottomAppBarViewModel.stateFlow.collectAsState()
            val topAppBarScrollBehavior = UiTopAppBarDefaults.exitUntilCollapsedScrollBehavior()
            // remember keeps a single dispatcher across recompositions. Each recomposition assigns
            // that same instance to the view model.
            val nestedScrollDispatcher = remember { NestedScrollDispatcher() }.also { viewModel.state = it }

            // A tab tap sets selectedPage and then animates the pager. The pager's onPageSelected
            // then writes the same index again.
            UiScaffold(
                ScaffoldContentState.Content,
                topBar = {
                    UiSocialConnectionsTopAppBar(
                        title = JustText(title),
                        selectedTab = selectedPage.intValue,
                        onTabSelected = { page ->
                            selectedPage.intValue = page
                            binding.pager.setCurrentItem(page, true)
                        },
                        scrollBehavior = topAppBarScrollBehavior,
                    )
                },
                scaffoldState = topAppBarScrollBehavior,
                bottomBar = {
                    UiDefaultBottomAppBar(state = bottomAppBarState as DefaultBottomAppBarState)
                },
            ) {
                // factory runs when the AndroidView is first created. That is when the adapter and
                // page listener are attached to the inflated binding.
                AndroidView(
                    factory = { binding.root.also { setupPager(payload) } },
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(VallarelThemeTokens.colors.background.surface.primary)
                        .nestedScroll(topAppBarScrollBehavior.nestedScrollConnection, nestedScrollDispatcher),
                )
            }
        }

        // Note: Adapter is set up in the compose-managed container view via `AndroidView.factory`.

        viewModel.followList.observe(this) {
            // Each follow list value the view model emits sets this activity's result code.
            setResult(99998)
        }

        // The payload is stored here, and later onPageSelected and onSaveInstanceState replace or
        // read it.
        this.payload = payload
    }

    private fun setupPager(payload: GoToSocialConnections) {
        val adapter = ConnectionsPagerAdapter(this, payload.userId)
        binding.pager.adapter = adapter
        // The mode maps to a page index, FOLLOWERS to 0 and FOLLOWING to 1. This is the same order
        // used by createFragment and onPageSelected.
        val initialPage = when (payload.mode) {
            SocialConnectionMode.FOLLOWERS -> 0
            SocialConnectionMode.FOLLOWING -> 1
        }
        selectedPage.intValue = initialPage
        // false jumps straight to the page without a scroll animation.
        binding.pager.setCurrentItem(initialPage, false)
        registerPageListener()
    }

    private fun registerPageListener() {
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectedPage.intValue = position
                // Any position other than 0 maps to FOLLOWING. With two pages, that position is 1.
                val mode = if (position == 0) {
                    SocialConnectionMode.FOLLOWERS
                } else {
                    SocialConnectionMode.FOLLOWING
                }
                // The payload is rebuilt with only the mode changed, keeping userId and label, so
                // the saved state reflects the visible page.
                this@SocialConnectionsActivity.payload = GoToSocialConnections(
                    userId = this@SocialConnectionsActivity.payload.userId,
                    label = this@SocialConnectionsActivity.payload.label,
                    mode = mode,
                )
            }
        }
        binding.pager.registerOnPageChangeCallback(pageChangeCallback!!)
    }

    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun onDestroy() {
        // The callback is unregistered from the pager before the activity is torn down.
        pageChangeCallback?.let(binding.pager::unregisterOnPageChangeCallback)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The payload is saved under the same key that onCreate reads first.
        outState.putParcelable(KEY_PAYLOAD, payload)
    }

    /**
     * The adapter has a fixed two pages, and both fragments are built for the same user id.
     */
    private class ConnectionsPagerAdapter(
        fa: FragmentActivity,
        private val userID: String,
    ) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment =
            SocialConnectionsFragment.newInstance(
                userID = userID,
                socialConnectionMode = if (position == 0) SocialConnectionMode.FOLLOWERS else SocialConnectionMode.FOLLOWING,
            )
    }

    companion object {
        private const val KEY_PAYLOAD = "social.connections.payload"
    }
}
