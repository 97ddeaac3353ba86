/*
 * Shows a Compose screen where the user moves through the chosen video with ExoPlayer to pick a
 * thumbnail frame, then confirms it. Playback progress lives in a state flow shared with the UI:
 * the player listener fills in the duration once the player is ready, and each selection action
 * seeks the player and writes the new position. Confirming stores the formatted position in the
 * activity-scoped view model and navigates to the video detail destination. Media is loaded only
 * when the view model reports a valid video format, and the player is released on detach.
 */
package video.thumbnail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import app.videoupload.thumbnail.UserVideoUploadThumbnailUi

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player

import gr.vallarel.ui.videoupload.VideoDetailDestination
import gr.vallarel.ui.videoupload.VideoUploadViewModel

import kotlinx.coroutines.flow.MutableStateFlow

import playback.PlaybackProgress

import theme.VallarelTheme

/**
 * Fragment for selecting a thumbnail for the uploaded video.
 * This fragment allows the user to select a thumbnail from the video frames.
 */
internal class UserVideoUploadThumbnailFragment : Fragment() {
  /**
   * Built on first access, which needs an attached context; the Compose content reads it while the
   * view is created.
   */
  private val player by lazy { ExoPlayer.Builder(requireContext()).build() }
  private val viewModel: VideoUploadViewModel by activityViewModels()
  /**
   * A duration of zero marks a length not yet known, so the listener sets it only once.
   */
  private val playbackProgress = MutableStateFlow(PlaybackProgress(0, 0))
  private val playbackStateListener =
    object : Player.Listener {
      override fun onPlaybackStateChanged(playbackState: Int) {
        // Ensures the duration is only set when the player is ready in milliseconds
        if (playbackState == Player.STATE_READY && playbackProgress.value.duration == 0L) {
          playbackProgress.value = PlaybackProgress(duration = player.duration, position = 0)
        }
      }
    }
  private val actionHandler: (ThumbnailAction) -> Unit = { action ->
    when (action) {
      is ConfirmThumbnail -> {
        // The category is set to the formatted playback position when the user confirms the
        // thumbnail
        viewModel.category = PlaybackProgress.formatPosition(playbackProgress.value.position)
        viewModel.postAction(VideoDetailDestination)
      }

      is ChangeThumbnailSelection -> {
        val duration = player.duration
        val position = PlaybackProgress.positionOf(action.position, duration)
        player.seekTo(position)
        // Keeps the flow in step with the seek, so the UI and a later confirm read the same
        // position.
        playbackProgress.value = PlaybackProgress(duration, position)
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View =
    ComposeView(requireContext()).apply {
      setContent {
        VallarelTheme { UserVideoUploadThumbnailUi(playbackProgress, actionHandler, player) }
      }
    }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // With an invalid format no media is set, so the duration stays zero and no ready state is
    // reported.
    if (viewModel.hasValidVideoFormat()) {
      playVideo(viewModel.videoFile.path)
    }
  }

  override fun onDetach() {
    super.onDetach()
    player.removeListener(playbackStateListener)
    player.release()
  }

  private fun playVideo(videoUrl: String) {
    val mediaItem = MediaItem.fromUri(videoUrl)
    player.apply {
      addListener(playbackStateListener)
      repeatMode = Player.REPEAT_MODE_ONE
      setMediaItem(mediaItem)
      prepare()
      // The player stays paused, so each seek shows a still frame instead of playing on.
      playWhenReady = false
    }
  }

  companion object
}
