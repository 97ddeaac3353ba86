/*
 * Builds the notifications screen in Compose. A collapsing title top bar and the default bottom
 * app bar surround a NotificationsFragment hosted through AndroidFragment. The bottom bar view
 * model is created lazily, seeded from any bottom bar state stored under routeKey. The
 * screen-configuration interceptor reports that view model's current state. One remembered nested
 * scroll dispatcher connects the fragment's RecyclerView scrolling to the top bar's collapse
 * behavior.
 */
package gr.vallarel.ui.notifications

import activity.setThemedContent
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.fragment.compose.AndroidFragment
import androidx.recyclerview.widget.RecyclerView
import app.bottomappbar.BottomAppBarViewModel
import app.bottomappbar.UiDefaultBottomAppBar
import app.navigation.ScreenConfiguration
import app.ui.AnalyticsLogger
import bottombar.BottomAppBarViewModelCreator
import bottombar.getBottomAppBarState
import bottombar.installBottomAppBarStateInterceptor
import com.niobiumlabs.android.apps.vallarel.R
import coreui.tools.TopAppBarDefaults
import coreui.tools.attachToRecyclerView
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import javax.inject.Inject
import scaffold.ScaffoldContentState
import scaffold.UiScaffold
import views.applyComposeInterop
import androidx.compose.material3.ExperimentalMaterial3Api
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import theme.AppThemeTokens
import topbar.UiTitleTopAppBar
class NotificationsActivity : NotificationsActivityBase() {
    /**
     * Built on first access, from onConfigureScreen or composition. The previous state is null
     * when routeKey is null.
     */
    private val viewModel: BottomAppBarViewModel by lazy {
        val state = routeKey?.let { key ->
            key.getBottomAppBarState()
        }

        defaultBottomAppBarViewModelFactory
            .create(
                activity = this,
                previousBottomAppBarState = state
            )
            .value
    }

    @Inject lateinit var analyticsLogger: AnalyticsLogger

    /**
     * Both lateinit fields throw if read before injection has happened.
     */
    @Inject lateinit var defaultBottomAppBarViewModelFactory: BottomAppBarViewModelCreator

    override fun ScreenConfiguration.onConfigureScreen() {
        // The lambda reads stateFlow.value each time it is called, so it reports the latest state
        // rather than the state at install time.
        installBottomAppBarStateInterceptor { viewModel.stateFlow.value }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        analyticsLogger.logScreen("user/notifications", this)

        setThemedContent {
            // This one scroll behavior is shared by the top bar, the scaffold and the content's
            // nestedScroll modifier, so they collapse together.
            val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
            // Collecting as state recomposes the bottom bar whenever the flow emits.
            val bottomAppBarState by viewModel.stateFlow.collectAsState()

            // Remembered so the modifier and the RecyclerView attached in onUpdate use the same
            // dispatcher across recompositions.
            val dispatcher = remember { NestedScrollDispatcher() }

            UiScaffold(
                state = ScaffoldContentState.Content,
                topBar = {
                    UiTitleTopAppBar(
                        text = JustText(
                            text = NonBlankString(resources.getString(R.string.user_notifications_title))
                        ),
                        scrollBehavior = scrollBehavior
                    )
                },
                scaffoldState = scrollBehavior,
                bottomBar = {
                    UiDefaultBottomAppBar(
                        state = bottomAppBarState as DefaultBottomAppBarState
                    )
                }
            ) {
                // If the fragment has no view or no view with id android.R.id.list, nothing is
                // attached and list scrolling will not drive the top bar.
                AndroidFragment<NotificationsFragment>(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = AppThemeTokens.colors.background.base0)
                        .nestedScroll(scrollBehavior.nestedScrollConnection, dispatcher),
                    onUpdate = {
                        // Hooks the fragment's list up to the same nested scroll dispatcher.
                        it.view?.findViewById<RecyclerView?>(android.R.id.list)
                            ?.apply { applyComposeInterop() }
                            ?.let { contentView ->
                                contentView.attachToRecyclerView(dispatcher)
                            }
                    }
                )
            }
        }
    }
}
