package gr.vallarel.ui.fullscreenvideo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import api.ShortVideoApi
import app.analytics.TicsRepository
import app.api.ApiException
import app.ui.ActivityHandler
import app.videodetail.ShortVideoActivityPresenter
import app.videodetail.ShortVideoView
import com.niobiumlabs.android.apps.vallarel.R
import dagger.hilt.android.AndroidEntryPoint
import gr.vallarel.utils.impressionsanalytics.interactionevents.InteractionEventsRepository
import gr.vallarel.utils.impressionsanalytics.interactionevents.InteractionEventsStrategy
import javax.inject.Inject
import kotlinx.coroutines.launch
import vallarel.sdk.domain.entities.impressions.AppLocation
import vallarel.sdk.domain.entities.section.ContentSectionVideo
import vallarel.sdk.router.GoToVideo

/**
 * Full-screen short video screen opened by ShortVideoRouter with a [GoToVideo] payload under
 * "key_short_video_payload". The videos of the payload's source are paged vertically, one
 * [ShortVideoFragment] per video; the fragments share [ShortVideoViewModel] with this activity.
 */
@AndroidEntryPoint
class ShortVideoActivity : ShortVideoActivityBase<ShortVideoView, ShortVideoActivityPresenter>(), ShortVideoView {

    @Inject
    lateinit var interactionEventsRepository: InteractionEventsRepository

    @Inject
    lateinit var appErrorHandler: ActivityHandler

    @Inject
    lateinit var shortVideoDataSource: ShortVideoApi

    @Inject
    lateinit var ticsRepository: TicsRepository

    private val viewModel: ShortVideoViewModel by viewModels()

    private val payload: GoToVideo? by lazy {
        IntentCompat.getParcelableExtra(intent, "key_short_video_payload", GoToVideo::class.java)
    }

    private lateinit var pager: ViewPager2
    private lateinit var loadingView: View
    private lateinit var emptyView: View
    private lateinit var videosAdapter: ShortVideosAdapter

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            presenter.onPositionChanged(position)
            // Reaching the last video asks the presenter for more; it loads only for list and
            // deep-link sources.
            if (position == videosAdapter.itemCount - 1) {
                presenter.onVideoOpened(payload)
            }
        }
    }

    override fun createPresenter(): ShortVideoActivityPresenter {
        // Without a payload interaction tracking falls back to the HOME location, as in
        // ShortVideoFragment.
        return ShortVideoActivityPresenter(
            InteractionEventsStrategy(payload?.interactionLocation ?: AppLocation.HOME, interactionEventsRepository),
            shortVideoDataSource
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_short_video)
        pager = findViewById<ViewPager2>(R.id.short_video_pager)!!
        loadingView = findViewById<View>(R.id.short_video_loading)!!
        emptyView = findViewById<View>(R.id.short_video_empty)!!

        videosAdapter = ShortVideosAdapter(this, payload)
        pager.adapter = videosAdapter
        pager.registerOnPageChangeCallback(pageChangeCallback)

        observeVideoEvents()
        presenter.onVideoTapped(payload)
    }

    /**
     * Events posted by the fragments and the options sheet through the shared view model.
     */
    private fun observeVideoEvents() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.actions.collect { event ->
                    when (event) {
                        is ShortVideoEvent.ErrorMessage -> showMessage(event.errorMessage)
                        is ShortVideoEvent.Message -> showMessage(event.message)
                        is ShortVideoEvent.Follow -> presenter.updateFollowState(videosAdapter.videos, event.followUiModel)
                        // The caller reloads its list once the deleted video's screen is gone.
                        ShortVideoEvent.DeleteVideo -> {
                            setResult(Activity.RESULT_OK, Intent().putExtra("key_refresh", true))
                            finish()
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The fragments' trackings are sent together once, when the screen is left for good.
        if (isFinishing) {
            presenter.finishTracking(viewModel.trackings)
        }
    }

    override fun onDestroy() {
        pager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }

    override fun showVideoPlayer(payload: GoToVideo) {
        loadingView.isVisible = true
        lifecycleScope.launch { presenter.loadShortVideos(payload) }
    }

    override fun openVideoScreen(goToVideo: GoToVideo) {
        // Next page without the full-screen spinner; the current video keeps playing.
        lifecycleScope.launch { presenter.refreshShortVideos(goToVideo) }
    }

    override fun showVideosFrom(videoSections: List<ContentSectionVideo>, startPosition: Int) {
        val isFirstPage = videosAdapter.itemCount == 0
        videosAdapter.addVideos(videoSections)
        hideLoading()
        if (videosAdapter.itemCount == 0) {
            showEmptyState()
            return
        }
        // Later pages are appended below; only the first one moves to the clicked video, and -1
        // (clicked video not found) stays on the first one.
        if (isFirstPage && startPosition > 0) {
            pager.setCurrentItem(startPosition, false)
        }
    }

    override fun showVideos(videoSections: List<ContentSectionVideo>) {
        videosAdapter.setVideos(videoSections)
    }

    override fun scrollToTop() {
        pager.setCurrentItem(0, false)
    }

    override fun hideLoading() {
        loadingView.isVisible = false
    }

    override fun showError(error: ApiException) {
        hideLoading()
        appErrorHandler.handle(this, error)
    }

    override fun showEmptyState() {
        hideLoading()
        emptyView.isVisible = true
    }

    /**
     * One page per video. Pages are keyed by position, so a page that already exists keeps its
     * fragment (and its playback) when the list is replaced; pages created later use the new data.
     */
    private class ShortVideosAdapter(
        activity: FragmentActivity,
        private val payload: GoToVideo?,
    ) : FragmentStateAdapter(activity) {

        val videos = ArrayList<ContentSectionVideo>()

        fun addVideos(newVideos: List<ContentSectionVideo>) {
            // A source that returns the same videos again adds nothing twice.
            val added = newVideos.filter { video -> videos.none { it.id == video.id } }
            if (added.isEmpty()) return
            val start = videos.size
            videos.addAll(added)
            notifyItemRangeInserted(start, added.size)
        }

        fun setVideos(newVideos: List<ContentSectionVideo>) {
            videos.clear()
            videos.addAll(newVideos)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = videos.size

        override fun createFragment(position: Int): Fragment =
            ShortVideoFragment.newInstance(videos[position], payload)
    }
}
