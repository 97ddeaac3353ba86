/*
 * Shows one video in an embedded YouTube player and keeps its playback position when the view is
 * re-created. The Video arrives in the arguments built by newInstance, and onCreate passes it to
 * VideoPlayerViewModel, which also holds the last reported second. After the player view
 * initializes, playerListener stores the player, cues the video at the saved second, updates that
 * second as playback runs, and resets it to zero when playback ends.
 */
package app.obvania

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.fragment.BundleBuilder
import com.niobiumlabs.android.apps.vallarel.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import vallarel.sdk.domain.entities.media.Video
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import gr.vallarel.ui.mediabrowser.base.BaseMediaFragment

class ObvaNiaFragment : BaseMediaFragment() {

    /**
     * Scoped to the fragment rather than its view, so videoId and currentSecond survive rotation
     * and a newly created view resumes from the stored second.
     */
    private val viewModel: VideoPlayerViewModel by viewModels()

    /**
     * Null until onReady fires, so pausePlayer and cueVideoAt do nothing before that.
     */
    private var youTubePlayer: YouTubePlayer? = null

    /**
     * Assigned in onViewCreated and read again by releasePlayerView during onDestroyView.
     */
    private lateinit var videoPlayerView: YouTubePlayerView

    override fun getContentView() = view?.findViewById<View>(R.id.sku_video_container)

    override fun getScreenCode() = 1032
    override fun getTooltipMessageRes() = R.string.video_tooltip_message

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the argument is missing, getParcelable returns null and setVideoId leaves the id
        // unchanged; on re-creation the same id is applied again.
        viewModel.setVideoId(requireArguments().getParcelable(VIDEO_MEDIA_ARG))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_sku_video, container, false)
        // Hide the system bars in landscape, show them otherwise
        view.viewTreeObserver.addOnGlobalLayoutListener(systemUiListener)
        return view
    }

    /** Lives as long as the view: the window's tree observer, which takes it once the view is attached, keeps it otherwise. */
    private val systemUiListener = ViewTreeObserver.OnGlobalLayoutListener {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideSystemUi()
        } else {
            showSystemUi()
        }
    }

    override fun onDestroyView() {
        // Removed before the view is torn down so that later layout passes of the window stop
        // toggling the system bars for this fragment.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(systemUiListener)
        super.onDestroyView()
        releasePlayerView()
    }

    override fun onPause() {
        super.onPause()
        // Pausing keeps the position, because onCurrentSecond has already written it into the view
        // model.
        pausePlayer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentView?.apply {
            // Top padding is the topInset given to newInstance; the background argument is a color
            // resource id, R.color.black by default, resolved here against the current context.
            setPadding(0, requireArguments().getInt(TOP_INSET_ARGUMENT), 0, 0)
            setBackgroundColor(ContextCompat.getColor(requireContext(), requireArguments().getInt(BACKGROUND_COLOR)))
        }

        videoPlayerView = view.findViewById<YouTubePlayerView>(R.id.video_player)!!
        // Registered as a lifecycle observer so the player view follows the fragment view's lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(videoPlayerView)

        val playerOptions = lazy {
            IFramePlayerOptions.Builder()
                .controls(1)
                .rel(0)
                .build()
        }

        // The player is not usable straight away: youTubePlayer stays null until
        // playerListener.onReady fires.
        videoPlayerView.initialize(playerListener, playerOptions.value)
    }

    private fun cueVideoAt(currentSecond: Float) {
        // Cues the video without starting it; for example, after a rotation at 42.5 s, onReady
        // cues the same id at 42.5.
        youTubePlayer?.cueVideo(viewModel.videoId, currentSecond)
    }

    private fun pausePlayer() {
        youTubePlayer?.pause()
    }

    private fun releasePlayerView() {
        // The listener is removed first so that no callback reaches this fragment or its view
        // model while the views are being cleared.
        videoPlayerView.removeYouTubePlayerListener(playerListener)
        videoPlayerView.removeAllViews()
    }

    private fun hideSystemUi() {
        activity?.let {
            WindowInsetsControllerCompat(it.window, it.window.decorView).apply {
                hide(WindowInsetsCompat.Type.systemBars())
                // The bars stay hidden, but a swipe from the screen edge shows them briefly.
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }

    private fun showSystemUi() {
        activity?.let {
            WindowInsetsControllerCompat(it.window, it.window.decorView).apply {
                show(WindowInsetsCompat.Type.systemBars())
            }
        }
    }

    private val playerListener = object : AbstractYouTubePlayerListener() {
        override fun onReady(youTubePlayer: YouTubePlayer) {
            // Stores the ready player so that the later pause and cue calls have a target.
            this@ObvaNiaFragment.youTubePlayer = youTubePlayer
            cueVideoAt(viewModel.currentSecond)
        }

        override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
            super.onCurrentSecond(youTubePlayer, second)
            // Saved on every tick so that a re-created view can cue at this second.
            viewModel.currentSecond = second
        }

        override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
            super.onStateChange(youTubePlayer, state)
            when (state) {
                // After playback ends, the next cue starts from 0 instead of the final second.
                PlayerState.ENDED -> viewModel.resetCurrentSecond()
                else -> {
                    // intentionally empty
                }
            }
        }
    }

    companion object {
        private const val VIDEO_MEDIA_ARG = "video_media_argument"
        private const val TOP_INSET_ARGUMENT = "top_inset_argument"
        private const val BACKGROUND_COLOR = "background_color"

        /**
         * backgroundColor must be a color resource id, not a color value, because onViewCreated
         * resolves it with ContextCompat.getColor.
         */
        fun newInstance(video: Video, topInset: Int, @ColorRes backgroundColor: Int = R.color.black): ObvaNiaFragment {
            return ObvaNiaFragment().apply {
                arguments = BundleBuilder.build({
                    it.putParcelable(VIDEO_MEDIA_ARG, video)
                        .putInt(TOP_INSET_ARGUMENT, topInset)
                        .putInt(BACKGROUND_COLOR, backgroundColor)
                })
            }
        }
    }
}
