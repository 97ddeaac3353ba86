/*
 * Shows a list of product videos and images in a full-screen browser. The companion builders put
 * videos first, then images, into one parcelable list with a starting index. The activity reads
 * these extras back and hands them to a single hosted fragment. The shouldAnimateExit flag links
 * onUserLeaveHint and onPause, so the custom exit animation is skipped once when the user leaves
 * through a user-initiated navigation.
 */
package gr.vallarel.ui.mediabrowser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import com.niobiumlabs.android.apps.vallarel.R
import logging.Logger
import mvp.MvpView
import app.gallery.MediaBrowserFragment
import vallarel.sdk.domain.entities.media.Media
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.media.Video
import vallarel.sdk.domain.entities.sku.GalleryConfig
import viewmodel.MarketplaceProductViewModel

class MediaBrowserActivity : MediaBrowserActivityBase<MvpView, MarketplaceProductViewModel>(), MvpView {

    companion object {
        /**
         * Falls back to the literal class name when simpleName is null.
         */
        private val TAG = MediaBrowserActivity::class.simpleName ?: "MediaBrowserActivity"

        /**
         * Create an intent to display all product images.
         */
        fun createImagesIntent(
            packageContext: Context,
            images: List<UrlImage>
        ): Intent {
            // Passing null videos makes the list hold only the images.
            return createIntent(packageContext, null, images)
        }

        /**
         * Create an intent to display all product videos.
         */
        fun createVideosIntent(
            packageContext: Context,
            videos: List<Video>?
        ): Intent {
            // With null videos, the result carries an empty media list.
            return createIntent(packageContext, videos, emptyList())
        }

        /**
         * Create an intent that shows the given videos followed by the given images.
         */
        fun createIntent(
            packageContext: Context,
            videos: List<Video>?,
            images: List<UrlImage>
        ): Intent {
            // Videos come before images. For example, 2 videos and 3 images give 5 entries: videos
            // at indices 0–1 and images at 2–4.
            val allMedia = ArrayList<Media>()
            if (videos != null) {
                allMedia.addAll(videos)
            }
            allMedia.addAll(images)

            return buildIntent(packageContext, allMedia)

        }

        /**
         * None of the public builders passes selectedIndex, so the browser always opens at index
         * 0.
         */
        private fun buildIntent(
            packageContext: Context,
            mediaList: List<Media>,
            selectedIndex: Int = 0
        ): Intent {
            // These extra keys must match the ones addMediaHostFragment reads. The list is copied
            // because the extra needs an ArrayList.
            return Intent(packageContext, MediaBrowserActivity::class.java)
                .putParcelableArrayListExtra("media_assets_list", ArrayList(mediaList))
                .putExtra("selected_index", selectedIndex)
        }
    }

    /**
     * Set to true in order to animate the exit of the activity.
     * Set to false when the user is leaving through `onUserLeaveHint` to skip the
     * exit animation on the next pause.
     */
    private var shouldAnimateExit: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window feature and status-bar flags are set before super.onCreate and setContentView,
        // since a window feature request must come before content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        val decorView = window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        super.onCreate(savedInstanceState)
        overridePendingTransition(
            R.anim.activity_open_translate_bottom_top,
            R.anim.activity_close_scale
        )
        setContentView(R.layout.activity_media_browser)
        addMediaHostFragment()
        applicationLogger.logActivity(MediaBrowserActivity::class.java)
    }

    /**
     * onUserLeaveHint runs before onPause. When the flag is false, this pause keeps the default
     * transition and resets the flag so later pauses animate again.
     */
    override fun onPause() {
        super.onPause()
        Logger.tag(TAG).debug("onPause")
        if (shouldAnimateExit) {
            overridePendingTransition(
                R.anim.activity_open_scale,
                R.anim.activity_close_translate_bottom_top
            )
        } else {
            shouldAnimateExit = true
        }
    }

    override fun onUserLeaveHint() {
        shouldAnimateExit = false
        super.onUserLeaveHint()
    }

    override fun createPresenter(): MarketplaceProductViewModel {
        return MarketplaceProductViewModel()
    }

    private fun addMediaHostFragment() {
        // After recreation the fragment manager restores the fragment by its tag, so adding it
        // again would show a duplicate.
        if (supportFragmentManager.findFragmentByTag("media_host_fragment_tag") != null) {
            return
        }

        // A missing list becomes empty and a missing index becomes 0.
        val mediaHostFragment = MediaBrowserFragment.newInstance(
            mediaAssets = intent.getParcelableArrayListExtra<Media>("media_assets_list") ?: emptyList(),
            selectedIndex = intent.getIntExtra("selected_index", 0),
            galleryConfig = intent.getParcelableExtra<GalleryConfig>("gallery_config")
        )
        supportFragmentManager.beginTransaction().apply {
            add(R.id.media_browser_frame, mediaHostFragment, "media_host_fragment_tag")
        }.commit()
    }
}
