package gr.vallarel.common.router

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.content.IntentCompat
import navigation.dispatch
import britelix.ErrorEvent
import britelix.NavigationEvent
import britelix.RequestAction
import vallarel.sdk.domain.entities.request.ApiDefinedRequest
import theme.VallarelTheme
import theme.VallarelThemeTokens
import ui.snackbar2.ErrorSnackbar

/**
 * Runs the [ApiDefinedRequest] passed in the intent and either shows the resulting error
 * or dispatches the resulting navigation action, then finishes.
 */
class DeferredActionActivity : BaseRouterActivity() {

    private val viewModel: AsyncActionViewModel by viewModels()

    // Made with the activity, so an error that comes before the first composition waits in it and shows once the
    // screen is composed.
    private val snackbarHostState = SnackbarHostState()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Side effects are collected before the request is handled, so an event emitted as soon as
        // handling starts is not missed.
        viewModel.collectSideEffects(lifecycle) {
            when (it) {
                is ErrorEvent -> {
                    // Without a message there is nothing to show and the activity stays open
                    val error = it.error.message ?: return@collectSideEffects
                    snackbarHostState.showSnackbar(error)
                }
                is NavigationEvent -> dispatch(this@DeferredActionActivity, agent, it.action)
            }
            // Runs after the snackbar call returns or the navigation is dispatched, so the
            // activity closes once per handled event.
            finish()
        }

        // A missing or unreadable request extra fails fast with an exception instead of leaving an
        // empty, unclosable screen open.
        val request = IntentCompat.getParcelableExtra(intent, EXTRA_REQUEST_KEY, ApiDefinedRequest::class.java) ?: throw IllegalArgumentException(
            "Request is required"
        )

        viewModel.handle(RequestAction(request))

        setContent {
            Content(this)
        }
    }

    companion object {
        private const val EXTRA_REQUEST_KEY = "request"

        @Composable
        private fun Content(activity: DeferredActionActivity) {
            VallarelTheme {
                SnackbarContent(activity)
            }
        }

        @Composable
        private fun SnackbarContent(activity: DeferredActionActivity) {
            // The transparent full-size box lets only the snackbar show at the bottom over
            // whatever lies beneath this activity.
            Box(
                Modifier
                    .background(color = Color.Transparent)
                    .fillMaxSize()
            ) {
                ErrorSnackbar(
                    activity.snackbarHostState,
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(VallarelThemeTokens.spacing.allLarge)
                )
            }
        }
    }
}
