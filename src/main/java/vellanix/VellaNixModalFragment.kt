/*
 * Shows a bottom sheet of options for one short video, drawn with Compose from state held in an
 * activity-scoped store. show() writes the own-video flag, link and id into the arguments.
 * onViewCreated reads them back, starts collecting screen states into videoState and one-off
 * events, then sends Init to VellaNixStore. Each event either dismisses the sheet, copies the
 * link, asks for delete confirmation, or forwards a message or error to the activity-scoped
 * ShortVideoViewModel. Deleting takes two steps: ConfirmDelete shows an alert, and only its
 * positive button sends DeleteVideo.
 */
package vellanix

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.fragment.BundleBuilder
import app.fragment.bundleOf
import app.video.options.VellaNixModal
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.niobiumlabs.android.apps.vallarel.R
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import gr.vallarel.ui.fullscreenvideo.ShortVideoViewModel
import l40.VellaNixAction
import l40.VellaNixEvent
import l40.VellaNixState
import theme.setThemedContent

@AndroidEntryPoint
class VellaNixModalFragment : BottomSheetDialogFragment() {

    /**
     * Scoped to the host activity, so messages, errors and delete notices posted here reach the
     * same instance the activity and its other fragments get.
     */
    private val videoViewModel: ShortVideoViewModel by activityViewModels()
    /**
     * Holds the latest screen state, starting at Initial. Reading .value inside the composable
     * makes Compose recompose whenever the collector in onViewCreated replaces it.
     */
    private val videoState: MutableState<VellaNixState> = mutableStateOf(VellaNixState.Initial)
    /**
     * Also activity-scoped, so every sheet opened from the same activity talks to one store
     * instance, and each new sheet sends Init to it again.
     */
    private val viewModel by activityViewModels<VellaNixStore>()

    /**
     * Built once per fragment, so the composable gets the same lambda on every recomposition; each
     * UI action goes straight to the store.
     */
    private val actionHandler: (VellaNixAction) -> Unit = { action -> viewModel.handle(action) }

    companion object {
        /**
         * Creates a fresh sheet, attaches its arguments and shows it under the tag
         * "video.options.modal". The key strings must match those read in onViewCreated.
         */
        fun show(
            fragmentManager: FragmentManager,
            isOnUserOwnVideo: Boolean,
            videoLink: String,
            videoId: String
        ) {
            val fragment = VellaNixModalFragment()
            val args = bundleOf {
                buildArguments(
                    isOnUserOwnVideo = isOnUserOwnVideo,
                    videoLink = videoLink,
                    videoId = videoId
                )
            }
            fragment.arguments = args
            fragment.show(fragmentManager, "video.options.modal")
        }

        /**
         * Writes the three arguments under fixed keys and returns the same builder, so it can be
         * the result of the bundleOf block.
         */
        private fun BundleBuilder.buildArguments(
            isOnUserOwnVideo: Boolean,
            videoLink: String,
            videoId: String,
        ): BundleBuilder = this.apply {
            putBoolean("is.own.video", isOnUserOwnVideo)
            putString("video.link", videoLink)
            putString("video.id", videoId)
        }
    }

    /**
     * Posts to the shared model only when the message is non-null; a null message is dropped.
     */
    private fun sendMessage(message: String?) {
        message?.let {
            videoViewModel.postMessage(it)
        }
    }

    /**
     * The composition is disposed when the view tree's lifecycle is destroyed, so the UI is torn
     * down with the fragment's view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setThemedContent {
            VellaNixModal(
                state = videoState.value,
                onAction = actionHandler
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments the flag falls back to false. A missing link or id returns early
        // instead, which leaves the sheet on Initial with no collectors attached and no Init sent.
        val isOnUserOwnVideo = arguments?.getBoolean("is.own.video") ?: false
        val videoLink = arguments?.getString("video.link") ?: return
        val videoId = arguments?.getString("video.id") ?: return

        // Both collectors are registered before Init is sent, so any state or event that Init
        // triggers already has a listener.
        viewModel.collectScreenStates(lifecycle) { value ->
            videoState.value = value
        }
        collectSideEffects(videoLink, videoId)
        viewModel.handle(
            VellaNixAction.Init(
                isOnUserOwnVideo = isOnUserOwnVideo,
                videoId = videoId,
                videoLink = videoLink
            )
        )
    }

    /**
     * Link and id come from the arguments, so CopyLink and DeleteVideo need no data from the event
     * itself.
     */
    private fun collectSideEffects(videoLink: String, videoId: String) {
        viewModel.collectSideEffects(lifecycle) { effect ->
            when (effect) {
                is VellaNixEvent.Dismiss -> this.dismiss()
                is VellaNixEvent.CopyLink -> this.copyLink(videoLink)
                is VellaNixEvent.Error -> {
                    // A null error message posts nothing, but the sheet is still dismissed.
                    showErrorMessage(effect.error.message)
                    this.dismiss()
                }

                is VellaNixEvent.Message -> {
                    sendMessage(effect.message)
                    this.dismiss()
                }
                is VellaNixEvent.ConfirmDelete -> {
                    // The sheet stays open while the alert is up. It closes only on a later
                    // VideoDeleted or Error event, or when Cancel is pressed.
                    showDeleteConfirmation {
                        viewModel.handle(VellaNixAction.DeleteVideo(videoId))
                    }
                }

                is VellaNixEvent.VideoDeleted -> {
                    // Posts the deleted text, tells the shared model the video is gone, then
                    // closes the sheet.
                    sendMessage(getString(R.string.short_video_options_video_deleted))
                    videoViewModel.postDeleteVideo()
                    this.dismiss()
                }
            }
        }
    }

    /**
     * Copies the link as plain text labelled "link", confirms with a message, then closes the
     * sheet.
     */
    private fun copyLink(videoLink: String) {
        val clipboardManager = requireContext()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("link", videoLink)
        clipboardManager.setPrimaryClip(clip)
        sendMessage(getString(R.string.short_video_options_link_copied))
        dismiss()
    }

    override fun getTheme(): Int {
        return R.style.Base_SkzTheme_BottomSheetDialog_Transparent
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The behavior is adjusted on show, once the sheet exists. Fit-to-contents plus EXPANDED
        // opens the sheet at its full content height rather than a peek height. The cast holds
        // because BottomSheetDialogFragment creates a BottomSheetDialog.
        dialog.setOnShowListener {
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheetBehavior = bottomSheetDialog.behavior
            bottomSheetBehavior.isFitToContents = true
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    /**
     * Cancel dismisses the whole bottom sheet, not only the alert. Delete leaves the sheet open
     * and runs onConfirm.
     */
    private fun showDeleteConfirmation(onConfirm: () -> Unit) {
        AlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog_AccountDeletion)
            .setTitle(R.string.public_user_profile)
            .setMessage(R.string.account_view_public_profile_delete_video)
            .setPositiveButton(R.string.delete) { _, _ ->
                onConfirm.invoke()
            }
            .setNegativeButton(R.string.user_settings_delete_cancel) { _, _ -> dismiss() }
            .create()
            .show()
    }

    /**
     * Non-null messages go to the shared model as errors; a null message is ignored.
     */
    private fun showErrorMessage(message: String?) {
        message?.let {
            videoViewModel.postErrorMessage(it)
        }
    }
}
