/*
 * Shows a list of media items as swipeable pages in a pager, with a close button, a page counter
 * and, when there is more than one item, a strip of thumbnails along the bottom. The media list,
 * the starting index and an optional gallery config come in through the fragment arguments.
 * setupPager runs once the activity is created and wires the close button, adapter and page
 * listener. Every page change then goes through onPageSelected, which updates the counter, the
 * controls, the pager's bottom constraint and the selected thumbnail. A view-model signal shows or
 * hides the thumbnail strip, and the measured top inset is passed to each video page the adapter
 * creates.
 */
package app.gallery

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.fragment.BundleBuilder
import app.fragment.viewBinding
import vallarel.sdk.domain.entities.media.MediaType
import app.screen.base.ScrollStateTracker
import app.obvania.ObvaNiaFragment
import app.ui.AnalyticsLogger
import app.ui.EventLogger
import app.ui.binding.FragmentMediaBrowserBinding
import com.niobiumlabs.android.apps.vallarel.R
import androidx.transition.ChangeBounds
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import gr.vallarel.ui.fullscreenvideo.ShortVideoFragment
import gr.vallarel.ui.mediabrowser.SignalViewModel
import gr.vallarel.ui.mediabrowser.images.SkuImageDisplayFragment
import gr.vallarel.widgets.MediaThumbGallerySlider
import javax.inject.Inject
import sku.ui.isLargeImage
import vallarel.sdk.domain.entities.common.Ratio
import vallarel.sdk.domain.entities.impressions.AppLocation
import vallarel.sdk.domain.entities.media.Media
import vallarel.sdk.domain.entities.media.ShortVideo
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.media.Video
import vallarel.sdk.domain.entities.sku.GalleryConfig
import vallarel.sdk.router.GoToVideo
import vallarel.sdk.router.RouteSourceSkuGallery

class MediaBrowserFragment : MvpFragment(), View.OnClickListener, MediaPagerAdapter.OnMediaClickListener {
    @Inject lateinit var applicationLogger: EventLogger
    @Inject lateinit var analyticsLogger: AnalyticsLogger

    val viewModel: SignalViewModel by viewModels()
    private val binding by viewBinding(FragmentMediaBrowserBinding::bind)

    /**
     * Built lazily on first use, with this fragment as the click and page factory listener, so the
     * adapter's pages come from createFragment.
     */
    private val adapter: MediaPagerAdapter by lazy {
        MediaPagerAdapter(childFragmentManager, mediaAssets, this)
    }
    private val galleryConfig: GalleryConfig? by lazy {
        requireArguments().getParcelable(BUNDLE_ARG_GALLERY_CONFIG)
    }
    /**
     * Missing arguments under this key give an empty list, which makes onActivityCreated log an
     * error and skip setup.
     */
    private val mediaAssets: List<Media> by lazy {
        requireArguments().getParcelableArrayList<Media>(BUNDLE_ARG_MEDIA_ASSETS_LIST) ?: emptyList()
    }

    /**
     * Holds the close button's top margin with the current system-bar inset already added, and is
     * handed to each video page as it is created.
     */
    private var currentTopMargin = 0
    /**
     * A value of -1 means the margin from the layout has not been captured yet.
     */
    private var defaultTopMargin = -1
    private var thumbGallerySlider: MediaThumbGallerySlider? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_media_browser, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applicationLogger.logActivity(MediaBrowserFragment::class.java)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With no media, the pager, the close button listener and the counter are never set up.
        if (mediaAssets.isEmpty()) {
            applicationLogger.logThrowable(
                Throwable("Media resource list passed to media browser was empty or null")
            )
            return
        }

        setupPager()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // manually handle insets to offset close button
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val insetsHelper = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            val params = binding.mediaBrowserClose.layoutParams as ConstraintLayout.LayoutParams
            // store the default topMargin the first time this callback runs
            if (defaultTopMargin == -1) {
                defaultTopMargin = params.topMargin
            }
            params.topMargin = defaultTopMargin + insetsHelper
            currentTopMargin = params.topMargin

            // Consuming the insets here stops them being applied again further down the view tree.
            return@setOnApplyWindowInsetsListener insets.consumeSystemWindowInsets()
        }

        // A true signal flips the thumbnail strip between shown and hidden. It has no effect with
        // a single item or before the strip exists.
        viewModel.signal.observe(viewLifecycleOwner) { visible ->
            if (visible == true && hasMultipleMedia()) {
                toggleThumbsVisibility()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        analyticsLogger.logEvent("media_loaded")
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logScreen("sku/media_browser", requireActivity())
    }

    override fun onClick(view: View) {
        if (view.id == R.id.media_browser_close) {
            analyticsLogger.logEvent("media_close_click")
            requireActivity().finish()
            return
        }

        // Any clicked view other than the close button must carry its page index as an Int tag.
        // Posting the change lets it run after the current event has been handled.
        val position = view.tag as Int
        binding.pager.post { binding.pager.currentItem = position }
    }

    private fun onPageSelected(position: Int) {
        updatePageCounter(position)
        // Passing false applies the visibility changes at once, with no transition.
        updateControls(position, false)
        updateConstraints(position)
        updateThumbGalleryPosition(position)
    }

    private fun setupPager() {
        binding.mediaBrowserClose.setOnClickListener(this@MediaBrowserFragment)
        binding.pager.pageMargin = resources.getDimensionPixelOffset(R.dimen.media_browser_page_margin)
        binding.pager.adapter = adapter
        // The listener is added before the starting position is set, and each swipe is logged
        // before the page UI is updated.
        binding.pager.addOnPageChangeListener(object : ScrollStateTracker() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                analyticsLogger.logEvent("media_swipe")
                this@MediaBrowserFragment.onPageSelected(position)
            }
        })

        if (arguments != null) {
            val initialPosition = requireArguments().getInt(BUNDLE_ARG_SELECTED_INDEX, 0)
            // ViewPager keeps the index within the adapter's range, so an index past the end lands
            // on the last page.
            binding.pager.currentItem = initialPosition
        }

        // The thumbnails must exist before the call below, so that their visibility and selection
        // are applied for the first page.
        if (hasMultipleMedia()) {
            addThumbnailGallery()
        }

        // Called directly so the counter and controls match the starting page even when the page
        // listener did not fire.
        onPageSelected(binding.pager.currentItem)
    }

    private fun addThumbnailGallery() {
        // The large-thumb layout is chosen when the gallery config reports large images.
        val layout =
            if (galleryConfig.isLargeImage) {
                R.layout.layout_media_browser_large_thumbs
            } else {
                R.layout.layout_media_browser_thumbs
            }

        thumbGallerySlider =
            (layoutInflater.inflate(layout, binding.root, false) as MediaThumbGallerySlider)
                .apply {
                    setOnMediaClickListener { position, _ ->
                        binding.pager.post { binding.pager.currentItem = position }
                    }
                    if (galleryConfig.isLargeImage && galleryConfig!!.ratio.hasValue()) {
                        // When a ratio is set for large images, the thumbnails use its reciprocal.
                        thumbRatio = 1 / galleryConfig!!.ratio.value!!
                    }
                    data = mediaAssets
                }

        // add the new thumb view to the layout hierarchy
        binding.mediaBrowser.addView(thumbGallerySlider)

        // and update the page counter constraints so that it will be visible and not
        // overlap with the thumb slider
        (binding.mediaBrowserPageCounter.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Ties the counter's bottom to the top of the thumbnail strip, and reassigns the
            // params so the layout picks up the change.
            bottomToTop = R.id.media_browser_thumb_gallery
            binding.mediaBrowserPageCounter.layoutParams = this
        }
    }

    private fun updatePageCounter(position: Int) {
        // The counter is one-based: position 0 of 5 items shows 1 and 5.
        binding.mediaBrowserPageCounter.text =
            getString(
                R.string.media_browser_page_counter,
                position + 1,
                mediaAssets.size
            )
    }

    private fun updateControls(
        position: Int,
        animate: Boolean
    ) {
        // When animated, bounds changes and the thumbnails sliding from the bottom are shown as
        // one delayed transition.
        if (animate) {
            val changeBounds = TransitionSet()
            changeBounds.addTransition(ChangeBounds())
            if (thumbGallerySlider != null) {
                changeBounds.addTransition(Slide(Gravity.BOTTOM).addTarget(thumbGallerySlider!!))
            }
            TransitionManager.beginDelayedTransition(binding.mediaBrowser, changeBounds)
        }

        when (mediaAssets[position].type()) {
            MediaType.VIDEO -> {
                binding.mediaBrowserClose.visibility = View.GONE
                binding.mediaBrowserPageCounter.visibility = View.GONE
                setThumbsVisible(true)
            }

            // Short videos hide the counter and thumbnails, but the close button keeps whatever
            // visibility the previous page left it with.
            MediaType.SHORT_VIDEO -> {
                binding.mediaBrowserPageCounter.visibility = View.GONE
                setThumbsVisible(false)
            }

            else -> {
                binding.mediaBrowserClose.visibility = View.VISIBLE
                // The counter stays hidden for large-image galleries.
                binding.mediaBrowserPageCounter.visibility =
                    if (galleryConfig.isLargeImage) View.GONE else View.VISIBLE
                setThumbsVisible(true)
            }
        }
    }

    private fun updateConstraints(position: Int) {
        // attach the bottom of the pager to the top of the thumbs for videos,
        // otherwise to the bottom of the container
        ConstraintSet().apply {
            // Cloning copies the layout's current constraints, so only the pager's bottom edge
            // changes when the set is applied.
            clone(binding.mediaBrowser)

            // Videos leave room for the thumbnail strip only when that strip exists. With a single
            // item the pager runs to the bottom of the container.
            if (mediaAssets[position].type() == MediaType.VIDEO && hasMultipleMedia()) {
                connect(
                    R.id.media_browser_pager,
                    ConstraintSet.BOTTOM,
                    R.id.media_browser_thumb_gallery,
                    ConstraintSet.TOP
                )
            } else {
                connect(
                    R.id.media_browser_pager,
                    ConstraintSet.BOTTOM,
                    R.id.media_browser_container,
                    ConstraintSet.BOTTOM
                )
            }

            applyTo(binding.mediaBrowser)
        }
    }

    private fun updateThumbGalleryPosition(galleryPosition: Int) {
        thumbGallerySlider?.selectThumb(galleryPosition)
    }

    /**
     * Thumbnail-related behaviour throughout depends on there being at least two items.
     */
    private fun hasMultipleMedia() = mediaAssets.size > 1

    private fun toggleThumbsVisibility() {
        thumbGallerySlider?.let { thumbs ->
            // slide thumb gallery out of view if visible, otherwise slide in
            val slide = Slide(Gravity.BOTTOM).addTarget(thumbs)
            TransitionManager.beginDelayedTransition(binding.mediaBrowser, slide)
            // The slide transition is started before the visibility changes, so the change is
            // animated.
            thumbs.visibility = if ((thumbs.visibility == View.VISIBLE)) View.GONE else View.VISIBLE
        }
    }

    private fun setThumbsVisible(visible: Boolean) {
        thumbGallerySlider?.let {
            it.visibility =
                if (visible && hasMultipleMedia()) View.VISIBLE else View.GONE
        }
    }

    override fun createFragment(
        position: Int,
        dataValue: Media
    ): Fragment {
        // Each cast relies on type() matching the concrete Media class.
        return when (dataValue.type()) {
            MediaType.SHORT_VIDEO -> ShortVideoFragment.newInstance(
                (dataValue as ShortVideo).contentSection,
                GoToVideo(RouteSourceSkuGallery, AppLocation.SKU_PAGE)
            )
            // The margin is read when the page is created, so a page that already exists keeps the
            // value it was given.
            MediaType.VIDEO -> ObvaNiaFragment.newInstance((dataValue as Video), currentTopMargin)
            else -> {
                SkuImageDisplayFragment.newInstance(position, dataValue as UrlImage)
            }
        }
    }

    companion object {
        private const val BUNDLE_ARG_MEDIA_ASSETS_LIST = "media_assets_list_argument"
        private const val BUNDLE_ARG_SELECTED_INDEX = "selected_index_argument"
        private const val BUNDLE_ARG_GALLERY_CONFIG = "gallery_config_argument"

        fun newInstance(
            mediaAssets: List<Media>,
            selectedIndex: Int,
            galleryConfig: GalleryConfig?
        ): MediaBrowserFragment {
            val fragment = MediaBrowserFragment()
            // Copied into an ArrayList because the bundle stores a parcelable list only in that
            // form.
            val mediaAssetsList = ArrayList(mediaAssets)
            val extras = BundleBuilder.build({
                it.putParcelableArrayList(
                    BUNDLE_ARG_MEDIA_ASSETS_LIST,
                    mediaAssetsList
                )
                    .putInt(BUNDLE_ARG_SELECTED_INDEX, selectedIndex)
                    .putParcelable(BUNDLE_ARG_GALLERY_CONFIG, galleryConfig)
            })

            fragment.arguments = extras

            return fragment
        }
    }
}
