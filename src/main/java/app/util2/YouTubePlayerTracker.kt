/*
 * Listens to YouTube player events and records the current video id, last reported second, playing
 * state and any HTML5 player error. Callers set the fullscreen flag through enterFullscreen and
 * exitFullscreen. loadVideo reads all of this state to restore the same video at the saved
 * position, then clears the error.
 */
package app.util2

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

internal class YouTubePlayerTracker : AbstractYouTubePlayerListener() {

    private var fullscreen = false

    private var playing: Boolean = false

    private var playerError: PlayerError? = null

    private var currentVideoId: String? = null

    private var currentSecond: Float = 0f

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
        currentVideoId = videoId
    }

    /**
     * Other error types leave playerError unchanged, so an earlier HTML5 error stays until
     * loadVideo resets it.
     */
    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {
        if (error == PlayerError.HTML_5_PLAYER) {
            playerError = error
        }
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        when (state) {
            // Other states, such as buffering, keep the previous playing value.
            PlayerState.ENDED, PlayerState.PAUSED -> playing = false
            PlayerState.PLAYING -> playing = true
            else -> Unit
        }
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        currentSecond = second
    }

    fun enterFullscreen() {
        fullscreen = true
    }

    fun exitFullscreen() {
        fullscreen = false
    }

    /**
     * This acts only after an HTML_5_PLAYER error and resumes at the last reported second. It
     * loads only when playing and fullscreen, and otherwise cues.
     */
    fun loadVideo(youTubePlayer: YouTubePlayer) {
        // Return if [YouTubePlayerTracker] doesn't have the current video id.
        val videoId = currentVideoId ?: return

        // For example, if playing is true, fullscreen is false and an HTML5 error is stored,
        // loadOrCueVideo only cues the video at currentSecond.
        if (playing) {
            if (playerError == PlayerError.HTML_5_PLAYER) {
                youTubePlayer.loadOrCueVideo(fullscreen, videoId, currentSecond)
            }
        } else {
            if (playerError == PlayerError.HTML_5_PLAYER) {
                youTubePlayer.cueVideo(videoId, currentSecond)
            }
        }

        // The error is reset even when nothing was reloaded, so one error leads to at most one
        // reload; the early return on a missing video id skips this reset.
        playerError = null
    }
}
