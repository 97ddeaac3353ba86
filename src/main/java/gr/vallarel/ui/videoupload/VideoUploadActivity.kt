/*
 * Hosts the upload flow in a Compose scaffold whose body is a fragment container. The first time
 * the container reaches its update callback, the activity starts observing the view model and, on
 * a fresh start, posts the info step. Each destination delivered after that sets the top-bar title
 * and replaces the fragment in the container. When opened with nav.from set to reviews, it posts
 * the progress step from onCreate instead.
 */
package gr.vallarel.ui.videoupload

import android.content.Context
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import com.niobiumlabs.android.apps.vallarel.R
import activity.setThemedContent
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import scaffold.ScaffoldContentState
import scaffold.UiScaffold
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import theme.AppTheme
import topappbar.UiTitleTopAppBar

class VideoUploadActivity : VideoUploadBaseActivity() {

    /**
     * Scoped to the activity's view model store, so the last posted destination and the upload
     * fields survive recreation.
     */
    private val videoUploadViewModel: VideoUploadViewModel by viewModels()

    /**
     * Compose state read by TitleContent; setting it in handleAction recomposes the top bar.
     */
    private val videoUploadTitle = mutableStateOf("")

    /**
     * Latch so the update callback, which can run again on recomposition, subscribes and posts the
     * first step only once.
     */
    private var containerReady = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setThemedContent {
            VideoUploadScreen(savedInstanceState)
        }

        val fromReviews = intent.getStringExtra("nav.from") == "reviews"

        // Posted before any observer exists; LiveData keeps the value and hands it to the observer
        // added in onContainerReady.
        if (fromReviews) videoUploadViewModel.postAction(VideoProgressDestination)
    }

    private fun observeViewModelActions() {
        videoUploadViewModel.observeActions(this) { action ->
            handleAction(action)
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun VideoUploadScreen(savedInstanceState: Bundle?) {
        UiScaffold(
            ScaffoldContentState.Content,
            Modifier.background(AppTheme.colors.background.neutral.primary).imePadding().navigationBarsPadding(),
            { TitleContent() }
        ) {
            FragmentHost(savedInstanceState)
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun TitleContent() {
        // Starts empty, so until the first destination is handled the bar shows user_upload_video,
        // the info step's own title.
        val title = if (videoUploadTitle.value.isBlank()) getString(R.string.user_upload_video) else videoUploadTitle.value

        UiTitleTopAppBar(
            JustText(NonBlankString(title)),
            TopAppBarDefaults.pinnedScrollBehavior(),
            VideoUploadComposables.topBarLambda
        )
    }

    @Composable
    private fun FragmentHost(savedInstanceState: Bundle?) {
        AndroidView(
            factory = { context -> createFragmentContainer(context) },
            modifier = Modifier.fillMaxSize().background(AppTheme.colors.surface.container.primary),
            update = { view -> onContainerReady(savedInstanceState, view) }
        )
    }

    private fun createFragmentContainer(context: Context): FragmentContainerView {
        return FragmentContainerView(context).apply {
            // The fragment manager locates the container by this id, both for handleAction's
            // replace and when restoring fragments.
            id = R.id.fragment_container
        }
    }

    private fun onContainerReady(savedInstanceState: Bundle?, view: FragmentContainerView) {
        if (containerReady) return
        containerReady = true
        observeViewModelActions()
        // The info step is posted only on a fresh start not opened from reviews: after recreation
        // the fragment manager restores the current fragment, and posting it again would replace it.
        if (savedInstanceState == null && intent.getStringExtra("nav.from") != "reviews") {
            videoUploadViewModel.postAction(VideoInfoDestination)
        }
    }

    private fun handleAction(action: VideoUploadDestination) {
        // The title is set before the fragment swap; replace removes whatever fragment the
        // container holds and adds a new instance of the destination's class with no arguments.
        videoUploadTitle.value = getString(action.titleRes)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, action.fragmentClass, null)
            .commit()
    }
}
