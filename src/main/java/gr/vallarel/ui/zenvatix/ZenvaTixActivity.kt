/*
 * Hosts the staging-server picker screen: user input (query text, retry, server clicks) goes to
 * the view model as actions, and the states the view model emits are rendered. onCreate registers
 * lifecycle-bound collectors for screen states and side effects before setting the Compose
 * content. Loading, ShowingZenvaTix and SearchNoResults replace screenState. ErrorState and
 * RestartRequired only set pendingMessage, which the composable shows as a snackbar and then
 * clears. The first action is sent once from the composable, chosen by whether savedInstanceState
 * is null.
 */
package gr.vallarel.ui.zenvatix

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.niobiumlabs.android.apps.vallarel.R
import activity.setThemedContent
import gr.vallarel.ui.zenvatix.presentation.StagingServerUiItem
import scaffold.ScaffoldContentState
import scaffold.UiScaffold
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import app.zenvatix.ZenvaTixScreen
import app.zenvatix.mvi.FetchZenvaTix as DeselectCurrentServer
import app.zenvatix.mvi.ErrorEffect as ErrorState
import screenstate.Loading
import app.zenvatix.mvi.DismissModalEffect as RestartRequired
import app.zenvatix.mvi.ClearAll as Retry
import app.zenvatix.mvi.SearchNoResults
import app.zenvatix.mvi.SearchQueryAction
import app.zenvatix.mvi.Load as SelectCurrentServer
import app.zenvatix.mvi.ShowingZenvaTix
import app.zenvatix.mvi.ZenvaTixScreenState
import app.zenvatix.mvi.UserClickedOnServer
import theme.AppTheme
import topbar.UiTitleTopAppBar

class ZenvaTixActivity : BaseZenvaTixActivity() {

    /**
     * Starts as Loading so the scaffold shows its loading content until the first state arrives;
     * being Compose state, each assignment triggers recomposition.
     */
    private var screenState: ZenvaTixScreenState by mutableStateOf<ZenvaTixScreenState>(Loading)

    private val viewModel: ZenvaTixViewModel by viewModels()

    /**
     * Message waiting for the snackbar; null means nothing to show.
     */
    private var pendingMessage: String? by mutableStateOf(null)

    private fun onQueryChanged(query: String) {
        viewModel.handle(SearchQueryAction(query))
    }

    private fun onRetry() {
        viewModel.handle(Retry)
    }

    private fun onServerClicked(clickedSelectableServer: StagingServerUiItem) {
        // Only the wrapped server is sent to the view model, not the UI item.
        viewModel.handle(UserClickedOnServer(clickedSelectableServer.server))
    }

    private fun showMessage(message: String?) {
        pendingMessage = message
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun ContentComposable(savedInstanceState: Bundle?) {
        val snackbarHostState = remember { SnackbarHostState() }

        // Keyed on pendingMessage, so each new value restarts the effect and a newer message
        // cancels one still on screen. After the snackbar is dismissed the reset to null
        // relaunches the effect, which then does nothing.
        LaunchedEffect(pendingMessage) {
            pendingMessage?.let {
                snackbarHostState.showSnackbar(it)
                pendingMessage = null
            }
        }
        // Every state except Loading, including SearchNoResults, is drawn as content.
        UiScaffold(
            if (screenState is Loading) ScaffoldContentState.Loading else ScaffoldContentState.Content,
            topBar = {
                UiTitleTopAppBar(
                    text = JustText(
                        NonBlankString(
                            getString(
                                R.string.user_settings_choose_staging_server
                            )
                        )
                    ),
                    scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            content = {
                ZenvaTixScreen(
                    screenState = screenState,
                    ::onQueryChanged,
                    ::onRetry,
                    ::onServerClicked,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = AppTheme.dimens.spacing.horizontal)
                )
            }
        )
        // Keyed on Unit, so this runs once when the composable enters composition. A recreated
        // activity passes a non-null bundle and takes the SelectCurrentServer branch.
        LaunchedEffect(Unit) {
            // A fresh start deselects the server, a restored instance selects the current one
            viewModel.handle(
                when (savedInstanceState) {
                    null -> DeselectCurrentServer
                    else -> SelectCurrentServer
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An ErrorState leaves screenState untouched, so the previous content stays visible under
        // the snackbar.
        viewModel.collectScreenStates(lifecycle) {
            when (it) {
                is ErrorState -> {
                    // A null error message clears pendingMessage instead of showing an empty
                    // snackbar.
                    showMessage(it.error.message)
                }

                Loading -> {
                    screenState = it
                }

                is ShowingZenvaTix -> screenState = it
                is SearchNoResults -> screenState = it
            }
        }

        viewModel.collectSideEffects(lifecycle) {
            when (it) {
                RestartRequired -> showMessage(
                    this.getString(R.string.restart_the_app_for_the_change_to_be_applied)
                )
            }
        }

        // Set after both collectors are registered, so the first composition reads whatever state
        // they have already delivered.
        setThemedContent { ContentComposable(savedInstanceState) }
    }
}
