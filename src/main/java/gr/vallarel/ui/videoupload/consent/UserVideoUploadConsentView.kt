/*
 * Hosts a Compose consent screen inside a classic Android View. After bind stores the API and
 * navigation callback, a ConsentPresenter is fetched from the view tree's ViewModelStoreOwner. Its
 * states are copied into Compose state that drives Content, and its side effects show a snackbar.
 * UI actions flow back through handleAction: OpenUrl navigates to a web view, and any other action
 * goes to the presenter. bind must run before the presenter is first used, since its factory reads
 * userDataSource.
 */
package gr.vallarel.ui.videoupload.consent

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.niobiumlabs.android.apps.vallarel.R
import consent.state.Action2
import consent.state.Hidden
import consent.state.OpenUrl
import consent.state.ScreenOpened
import consent.state.ShowingConsent
import consent.state.State
import consent.state.VideosSuccessfullyDeleted
import dalsatro.ConsentPresenter
import dalsatro.ConsentSource
import app.domain.util.NonBlankChecks
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.router.GoToWebView
import theme.VallarelTheme
import ui.pagination.SnackbarWrapper
import videoupload.consent.screens.UserVideoUploadConsentUI
import api.UserApi

class UserVideoUploadConsentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AbstractComposeView(context, attrs, defStyleAttr) {
    private lateinit var userDataSource: UserApi
    private lateinit var navigateToRoute: (Action) -> Unit
    /**
     * Compose observes this state, so each assignment from the presenter's collector recomposes
     * Content; it stays Hidden until the first state arrives.
     */
    private var screenState: State by mutableStateOf(Hidden)

    // Null while the view has no ViewModelStoreOwner in its tree
    private val viewModel by lazy {
        createViewModel()
    }

    /**
     * Because viewModel is lazy, this runs once; a null result from a missing owner is kept, so
     * every later presenter call is skipped.
     */
    private fun createViewModel(): ConsentPresenter? {
        return findViewTreeViewModelStoreOwner()?.let { viewModelStoreOwner: ViewModelStoreOwner ->
            val factory = viewModelFactory {
                // The initializer runs only when the store holds no ConsentPresenter yet; an
                // existing one is reused with the data source it was built with.
                initializer { initViewModel(this) }
            }
            val provider = ViewModelProvider(viewModelStoreOwner, factory)

            provider[ConsentPresenter::class.java]
        }
    }

    private fun initViewModel(initializer: CreationExtras) = ConsentPresenter(userDataSource)

    @Composable
    override fun Content() {
        VallarelTheme {
            UserVideoUploadConsentUI(
                state = screenState,
                onAction = ::handleAction,
            )
        }
    }

    fun bind(
        lifecycle: Lifecycle,
        viewType: ConsentSource,
        userDataSource: UserApi,
        navigate: (Action) -> Unit,
        updateConsentSelection: (String) -> Unit,
    ) {
        this.userDataSource = userDataSource
        this.navigateToRoute = navigate

        viewModel?.viewType = viewType
        viewModel?.collectScreenStates(lifecycle, collector = { state ->
            screenState = state

            if (state is ShowingConsent && NonBlankChecks.isNonBlank(state.selectedCode)) {
                updateConsentSelection(state.selectedCode)
            }
        })
        viewModel?.collectSideEffects(lifecycle, collector = { action ->
            if (action is VideosSuccessfullyDeleted) showVideosDeletedToast()
        })
        // Sent last, after viewType is set and both collectors are registered.
        viewModel?.handle(ScreenOpened)
    }

    private fun showVideosDeletedToast() {
        // The snackbar is attached to this view.
        SnackbarWrapper.makeWithText(this, context.getString(R.string.legal_consent_videos_deleted)).snackbar.show()
    }

    private fun handleAction(action: Action2) {
        when (action) {
            is OpenUrl -> {
                // An unparsable URL makes the handler return without navigating.
                navigateToRoute(GoToWebView(url = WebUrl.parseOrNull(action.url) ?: return))
            }
            else -> viewModel?.handle(action)
        }
    }
}
