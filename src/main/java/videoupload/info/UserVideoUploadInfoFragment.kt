/*
 * Shows a Compose info screen whose start action opens a single-video picker sheet. The picked
 * video is copied to a cache file, stored on the activity-scoped view model, and its duration is
 * passed to the presenter's check. The presenter answers through the UploadView callbacks, which
 * show error dialogs or post a destination to the view model. Card clicks dispatch GoToUrl through
 * a dispatcher built in onCreate, so agent must exist before any card is clicked.
 */
package videoupload.info

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.android.extensions.copyUriToCacheFile
import app.android.extensions.getVideoDurationMs
import app.media.MediaPickerSheet
import app.navigation.dispatch
import applanguage.AppLocale
import app.ui.EventLogger
import com.niobiumlabs.android.apps.vallarel.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import gr.vallarel.ui.videoupload.VideoDetailDestination
import gr.vallarel.ui.videoupload.VideoUploadViewModel
import javax.inject.Inject
import vallarel.sdk.domain.entities.media.MediaType
import app.ui.RemoteConfig
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import vallarel.sdk.router.GoToUrl
import theme.VallarelTheme
import videouploadmvp.UploadPresenter
import videouploadmvp.UploadView
import screens.UserVideoUploadInfoScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserVideoUploadInfoFragment : UserVideoUploadInfoBaseFragment<UploadView, UploadPresenter>(), UploadView {

    @Inject
    lateinit var videoPicker: AppLocale

    @Inject
    lateinit var analytics: RemoteConfig

    @Inject
    lateinit var applicationLogger: EventLogger

    @Inject
    lateinit var agentFactory: ActionDispatcherFactory

    private lateinit var agent: ActionDispatcher

    /**
     * Scoped to the host activity, so the videoFile stored here is visible to the other fragments
     * of that activity that share this view model.
     */
    private val viewModel: VideoUploadViewModel by activityViewModels()

    override fun createPresenter(): UploadPresenter {
        return UploadPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per fragment instance; onUrlClicked reads this lateinit field and would throw
        // if it ran before onCreate.
        agent = agentFactory.createDispatcher()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent { ScreenContent() }
    }

    @Composable
    private fun ScreenContent() {
        VallarelTheme {
            // Keyed on the fragment, so both lambdas keep the same instance across recompositions
            // instead of being rebuilt each time.
            val onStartAction = remember(this) { { openVideoPicker() } }
            val onUrlClick: (String) -> Unit = remember(this) { { url -> onUrlClicked(url) } }

            UserVideoUploadInfoScreen(
                onStartAction = onStartAction,
                onCardClick = onUrlClick,
            )
        }
    }

    private fun openVideoPicker() {
        MediaPickerSheet.showSheet(
            lifecycleOwner = viewLifecycleOwner,
            fragmentManager = childFragmentManager,
            mediaTypes = listOf(MediaType.VIDEO),
            selectMultiple = false,
            onUris = ::onVideosPicked
        )
    }

    private fun onVideosPicked(videos: List<Uri>) {
        // Only the first Uri is used, matching selectMultiple = false; an empty list does nothing.
        videos.firstOrNull()?.let(::uploadVideo)
    }

    private fun onUrlClicked(urlString: String) = dispatch(agent, GoToUrl(urlString))

    private fun uploadVideo(videoUri: Uri) {
        // If the copy yields null, the method returns without storing a file or calling the
        // presenter, and no message is shown.
        val videoFile = requireContext().copyUriToCacheFile(videoUri) ?: return
        viewModel.videoFile = videoFile

        // The duration is read from the cached copy rather than the original Uri, so it describes
        // the same file the view model holds.
        val durationMs = videoFile.getVideoDurationMs(requireContext())
        presenter.check(durationMs)
    }

    override fun showUploadError() {
        // A new exception with no message is logged, so its trace points at this callback.
        applicationLogger.logThrowable(IllegalStateException())
        showDialog(getString(R.string.user_upload_video_error))
    }

    override fun displayErrorVideoDuration() {
        // The dialog is posted on the main dispatcher, so this callback can be invoked from
        // another thread.
        lifecycleScope.launch(Dispatchers.Main) {
            showDialog(
                getString(R.string.user_upload_video_error_duration)
            )
        }
    }

    override fun onRetryClicked() {
        viewModel.postAction(VideoDetailDestination)
    }

    private fun showDialog(text: String, action: (() -> Unit)? = null) {
        AlertDialogBuilder(requireContext())
            .setMessage(text)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                onDialogButtonClick(action, dialog)
            }
            .create()
            .show()
    }

    private fun onDialogButtonClick(action: (() -> Unit)?, dialog: DialogInterface) {
        // A supplied action runs in place of the explicit dismiss; with no action, the OK button
        // only dismisses.
        if (action != null) {
            action.invoke()
            return
        }
        dialog.dismiss()
    }
}
