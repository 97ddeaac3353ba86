/*
 * Shows the progress and result of a video upload. When its view is created, it builds the action
 * dispatcher, initializes the presenter and starts an upload of the file held in the
 * activity-scoped VideoUploadViewModel. The presenter reports back through UploadViewContract
 * callbacks. The loading and error states swap the image, text, tint and visibility; progress
 * updates the bar. On success, a dialog's OK button opens the user's public profile and finishes
 * the activity. The binding is created in onCreateView, and agent in onViewCreated; these must
 * exist before any callback or profile navigation reads them.
 */
package videoupload

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import api.UserStore
import com.google.android.material.color.MaterialColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.VideoUploadStateBinding
import gr.vallarel.ui.videoupload.VideoUploadViewModel
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.dispatch
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import app.lifecycle.AppCoroutineScope
import vallarel.sdk.router.GoToPublicProfile
import io.tus.java.client.TusUpload as UploadFile
import videoupload2.VideoUploadDataConfig
import app.inject.UploadViewContract
import app.inject.UserVideoUploadTusPresenter2 as UserVideoUploadPresenterComponent
import app.inject.UserVideoUploadTusPresenter
import app.domain.util.orNullIfBlank
import java.io.File

class UserVideoUploadStateFragment :
    HiltBasePresenterFragment<UploadViewContract, UserVideoUploadTusPresenter>(),
    UploadViewContract {

    /**
     * Lateinit: if this is read in createPresenter before it is assigned, it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userVideoUploadPresenterComponent: UserVideoUploadPresenterComponent
    lateinit var agentFactory: ActionDispatcherFactory
    lateinit var userStoreDataSourceProvider: Provider<UserStore>

    private lateinit var agent: ActionDispatcher

    private val screen = AppCoroutineScope
    private lateinit var binding: VideoUploadStateBinding

    /**
     * Scoped to the host activity, so the file, message, title, description, category and source
     * set elsewhere in that activity are read here.
     */
    private val viewModel: VideoUploadViewModel by activityViewModels()

    companion object {}

    override fun createPresenter(): UserVideoUploadTusPresenter {
        return UserVideoUploadTusPresenter(userVideoUploadPresenterComponent)
    }

    /**
     * The Try again button gets its click listener only here, so until the presenter calls this,
     * tapping it does nothing.
     */
    override fun clearUploadState() {
        binding.tryAgainButton.setOnClickListener { onTryAgainClicked(it) }
    }

    /**
     * Work is posted to Main through lifecycleScope, so the presenter may call this from any
     * thread; it is dropped once the fragment's lifecycle is destroyed.
     */
    override fun displayLoadingState() {
        lifecycleScope.launch(Dispatchers.Main) {
            //only set the top image
            val drawableInt = R.drawable.ic_upload_state_top
            binding.imgState.setImageResource(drawableInt)
            binding.stateInfoText.text = getString(R.string.video_upload_progress_info)

            // Falls back to black when the theme does not define uploadVideoDecorBackground.
            val headerImageColorFilter = MaterialColors.getColor(
                requireContext(),
                R.attr.uploadVideoDecorBackground,
                Color.BLACK
            )
            binding.imgDecorBottom.setColorFilter(headerImageColorFilter)
            // Loading hides the retry button and shows the bar and percentage; displayErrorState
            // sets the opposite visibilities.
            binding.tryAgainButton.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            binding.percentageText.visibility = View.VISIBLE

        }
    }

    override fun displayErrorState() {
        lifecycleScope.launch(Dispatchers.Main) {
            //only set the top image
            val drawableInt = R.drawable.ic_upload_state_error_top
            binding.imgState.setImageResource(drawableInt)
            binding.stateInfoText.text = getString(R.string.video_upload_progress_error_info)

            //set attr for error(red color)
            val headerImageColorFilter = MaterialColors.getColor(
                requireContext(),
                R.attr.uploadVideoDecorBackgroundError,
                Color.BLACK
            )
            // The error variant tints the decor with uploadVideoDecorBackgroundError instead.
            binding.imgDecorBottom.setColorFilter(headerImageColorFilter)
            binding.tryAgainButton.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            binding.percentageText.visibility = View.GONE

        }

    }

    /**
     * Unlike the display methods, this touches views directly on the caller's thread. For example,
     * 42 sets the bar to 42 without animation and the text to "42%".
     */
    override fun showProgress(progressValue: Int) {
        binding.progressBar.setProgress(progressValue, false)
        binding.percentageText.text = "$progressValue%"
    }

    /**
     * The dialog cannot be cancelled, so only OK closes it. A null config gives a dialog with no
     * title or message.
     */
    override fun showConfig(dataConfig: VideoUploadDataConfig?) {
        binding.percentageText.text = "100%"

        MaterialAlertDialogBuilder(requireContext())

            .setCancelable(false)
            .setTitle(dataConfig?.successTitleText)
            .setMessage(dataConfig?.successUploadText)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                openPublicProfile()
                // Dismiss runs after openPublicProfile, so the dialog closes even when no profile
                // is opened.
                dialog.dismiss()
            }
            .create()
            .show()

        // The bar animates to full after the dialog is shown, while the text already reads "100%".
        binding.progressBar.setProgress(100, true)
    }

    /**
     * If the user, their uuid, or a non-blank uuid is missing, nothing is dispatched and the
     * screen stays open.
     */
    private fun openPublicProfile() {
        (userStoreDataSourceProvider.get()
            .user?.uuid)?.orNullIfBlank()?.let { peopleToken ->
            dispatch(
                parent = this,
                agent = agent,
                action = GoToPublicProfile(peopleToken)
            ) { intent -> launchAndFinish(intent) }

        }
    }

    private fun launchAndFinish(intent: Intent) {
        startActivity(intent)
        // Finishing the activity means Back does not return to the finished upload screen.
        requireActivity().finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container; every display callback depends on binding being set here
        // first.
        binding = VideoUploadStateBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onDetach() {
        super.onDetach()
        AppCoroutineScope.cancelScope()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The agent must be created before the upload starts, since a success leads to
        // openPublicProfile, which uses it.
        agent = agentFactory.createDispatcher()
        presenter.initialize()
        // This runs on every view creation, so a recreated view starts the upload again.
        uploadVideo(viewModel.videoFile)
    }

    private fun onTryAgainClicked(view: View) {

        // A retry resends the same file and metadata from the view model.
        uploadVideo(viewModel.videoFile)
    }

    private fun uploadVideo(file: File) {

        lifecycleScope.launch {

            with(presenter) {
                // The file is wrapped as a tus upload, but the name and length come from
                // viewModel.videoFile. Both callers pass that same file. File.length() returns 0
                // for a missing file.
                startUpload(
                    UploadFile(
                        file
                    ),
                    viewModel.videoFile.name,
                    viewModel.videoFile.length(),
                    viewModel.message,
                    viewModel.title,
                    viewModel.description,
                    viewModel.category,
                    viewModel.source
                )


            }
        }
    }

}
