package app.obvania

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.fragment.BundleBuilder
import com.niobiumlabs.android.apps.vallarel.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import ns.e_2
import ns.f_2
import vallarel.sdk.domain.entities.media.Video
import app.views.g2_2
import app.views.g3_2

class ObvaNiaFragment : ObvaNiaBaseFragment() {

    private val viewModel: VideoPlayerViewModel by viewModels()

    private var youTubePlayer: f_2? = null

    private lateinit var videoPlayerView: YouTubePlayerView

    override fun getVideoContainerView() = view?.findViewById<View>(R.id.sku_video_container)

    override fun getToolbarTitleRes() = 1032
    override fun getTooltipMessageRes() = R.string.video_tooltip_message

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves the video id empty rather than failing here.
        viewModel.setVideoId(requireArguments().getParcelable(VIDEO_MEDIA_ARG))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_sku_video, container, false)
        // Hide the system bars in landscape, show them otherwise
        view.viewTreeObserver.addOnGlobalLayoutListener {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                hideSystemUi()
            } else {
                showSystemUi()
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releasePlayerView()
    }

    override fun onPause() {
        super.onPause()
        pausePlayer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The container gets the caller's top inset as padding and the background colour resource
        // passed to newInstance, black by default.
        getVideoContainerView()?.apply {
            setPadding(0, requireArguments().getInt(TOP_INSET_ARGUMENT), 0, 0)
            setBackgroundColor(ContextCompat.getColor(requireContext(), requireArguments().getInt(BACKGROUND_COLOR)))
        }

        videoPlayerView = view.findViewById(R.id.video_player)
        // Registered as a lifecycle observer so the player view follows the fragment's lifecycle.
        lifecycle.a(videoPlayerView)

        val playerOptions = lazy {
            ps.a_2.a_3(requireContext())
                .d(1)
                .e(0)
                .c()
        }

        videoPlayerView.c(playerListener, playerOptions.value)
    }

    private fun cueVideoAt(currentSecond: Float) {
        // Resumes from the stored position, so a recreated view or a replay starts where playback
        // left off rather than at zero.
        youTubePlayer?.b(viewModel.videoId, currentSecond)
    }

    private fun pausePlayer() {
        youTubePlayer?.pause()
    }

    private fun releasePlayerView() {
        // Detaches the listener before the view goes, so callbacks stop reaching a fragment whose
        // view is destroyed.
        videoPlayerView.g(playerListener)
        videoPlayerView.removeAllViews()
    }

    private fun hideSystemUi() {
        activity?.let {
            g3_2(it.window, it.window.decorView).apply {
                a(g2_2.p_2.i())
                e(2)
            }
        }
    }

    private fun showSystemUi() {
        activity?.let {
            g3_2(it.window, it.window.decorView).apply {
                f(g2_2.p_2.i())
            }
        }
    }

    private val playerListener = object : os.a_2() {
        override fun g(youTubePlayer: f_2) {
            // Kept only once the player reports ready; until then cueVideoAt and pausePlayer do
            // nothing because the reference is null.
            this@ObvaNiaFragment.youTubePlayer = youTubePlayer
            cueVideoAt(viewModel.currentSecond)
        }

        override fun h(youTubePlayer: f_2, second: Float) {
            super.h(youTubePlayer, second)
            // Stored in the view model so the position survives configuration changes, such as
            // rotating into landscape.
            viewModel.currentSecond = second
        }

        override fun e(youTubePlayer: f_2, state: e_2) {
            super.e(youTubePlayer, state)
            when (state) {
                // After the video ends, the position goes back to zero so the next cue starts from
                // the beginning.
                e_2.ENDED -> viewModel.resetCurrentSecond()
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

        fun newInstance(video: Video, topInset: Int, @ColorRes backgroundColor: Int = R.color.black): ObvaNiaFragment {
            return ObvaNiaFragment().apply {
                arguments = BundleBuilder.build {
                    it.putParcelable(VIDEO_MEDIA_ARG, video)
                        .putInt(TOP_INSET_ARGUMENT, topInset)
                        .putInt(BACKGROUND_COLOR, backgroundColor)
                }
            }
        }
    }
}
