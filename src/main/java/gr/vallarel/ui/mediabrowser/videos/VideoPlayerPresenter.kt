/*
 * Connects a video to a YouTube player that may not be ready yet. If start is called first, it
 * only records the video, because player is still null. onPlayerReady then stores the player and
 * calls start again. If the player is already ready, start loads the video at once. In both cases
 * the video loads at resumeTime, which the player view refreshes every second. The player
 * fragment's callbacks reach this presenter only after getPlayerFragment has linked them.
 */
package gr.vallarel.ui.mediabrowser.videos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import vallarel.sdk.domain.entities.media.Video

/**
 * Plays a [Video] in a YouTube player fragment and keeps the position (whole seconds) so playback
 * can resume where it stopped.
 */
open class VideoPlayerPresenter {
    /**
     * One player fragment per presenter, created as soon as the presenter is.
     */
    private val playerFragment = PlayerFragment()
    private var player: YouTubePlayer? = null
    private var video: Video? = null
    /**
     * Public, so a caller can restore the saved second before start. For example, 42 loads the
     * video at 42.0.
     */
    var resumeTime: Int = 0

    /**
     * The presenter link is set on every call. Until it is set, the fragment's callbacks go
     * nowhere.
     */
    fun getPlayerFragment(): Fragment = playerFragment.also { it.presenter = this }

    fun start(video: Video) {
        this.video = video
        // With no player yet, nothing loads here, but the stored video is replayed by
        // onPlayerReady.
        player?.loadVideo(video.videoId.value, resumeTime.toFloat())
    }

    fun stop() {
        // Pausing leaves resumeTime at the last second the player reported.
        player?.pause()
    }

    private fun onPlayerReady(player: YouTubePlayer) {
        this.player = player
        video?.let { start(it) }
    }

    /** Hosts the player view; it reports readiness and the current second to the presenter. */
    class PlayerFragment : Fragment() {
        internal var presenter: VideoPlayerPresenter? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val playerView = YouTubePlayerView(inflater.context)
            // The player view follows the fragment's view lifecycle rather than the fragment's
            // own.
            viewLifecycleOwner.lifecycle.addObserver(playerView)
            playerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    presenter?.onPlayerReady(youTubePlayer)
                }

                override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                    // toInt truncates, so 12.9 seconds is stored as 12.
                    presenter?.resumeTime = second.toInt()
                }
            })
            return playerView
        }
    }
}
