/*
 * Shows a list of media as swipeable pages plus an optional thumbnail strip, and keeps the two in
 * step. Setting mediaList refreshes both the pager adapter and the strip. Swiping a page selects
 * the matching thumb and reports through onMediaChangedListener. Tapping a thumb moves the pager
 * via selectedIndex and reports through onThumbClickListener, while tapping a page image reports
 * the pager's current position to onMediaClickListener. Each listener is optional and skipped
 * while null.
 */
package gr.vallarel.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.screen.base.ScrollStateTracker
import app.view.ktx.clearPlaceholder
import app.view.ktx.loadImage
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.widgets.MediaThumbGallerySlider
import coil3.request.ImageRequest
import vallarel.sdk.domain.entities.media.Media
import vallarel.sdk.domain.entities.media.UrlImage

class MediaGalleryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    fun interface OnMediaClickListener {
        fun onMediaClick(position: Int, mediaList: List<Media>)
    }

    fun interface OnThumbClickListener {
        fun onThumbClick(position: Int, mediaList: List<Media>)
    }

    fun interface OnMediaChangedListener {
        fun onMediaChanged(position: Int, mediaList: List<Media>)
    }

    var onMediaChangedListener: OnMediaChangedListener? = null
    var onThumbClickListener: OnThumbClickListener? = null
    var onMediaClickListener: OnMediaClickListener? = null

    /**
     * Page and thumb positions both index this list. A null list gives no pages and an empty
     * strip.
     */
    var mediaList: List<Media>? = null
        set(value) {
            field = value
            // Because getItemPosition returns POSITION_NONE, this rebuilds every page rather than
            // keeping old views.
            pagerAdapter.notifyDataSetChanged()
            thumbsSlider.data = value ?: emptyList()
        }

    var hasThumbsShown: Boolean = true
        set(value) {
            field = value
            // GONE rather than INVISIBLE, so the strip also gives up its layout space.
            thumbsSlider.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * Writing 2 shows the third page and highlights the third thumb. A change made this way also
     * fires onPageSelected, so onMediaChangedListener hears about it too.
     */
    var selectedIndex: Int
        get() = mediaPager.currentItem
        set(value) {
            mediaPager.currentItem = value
            thumbsSlider.selectThumb(value)
        }

    private val mediaPager: ViewPager
    private val thumbsSlider: MediaThumbGallerySlider

    /**
     * Lazy, so the adapter is first created when initPager runs during init.
     */
    private val pagerAdapter by lazy { createPagerAdapter() }

    init {
        // Inflates into this layout itself, which is why the child views can only be looked up
        // after this call.
        LayoutInflater.from(context).inflate(R.layout.layout_media_gallery, this)

        mediaPager = findViewById<ViewPager>(R.id._media_pager)!!
        thumbsSlider = findViewById<MediaThumbGallerySlider>(R.id._media_thumbs)!!
        // Both calls use mediaPager and thumbsSlider, so the views must be assigned first.
        initPager()
        bindThumbClicks()
    }

    private fun initPager() {
        mediaPager.adapter = pagerAdapter
        mediaPager.addOnPageChangeListener(object : ScrollStateTracker() {
            override fun onPageSelected(position: Int) {
                // Runs the base tracker's handling of the selection before this view's own
                // handling.
                super.onPageSelected(position)
                thumbsSlider.selectThumb(position)
                onMediaChangedListener?.onMediaChanged(position, mediaList!!)
            }
        })
    }

    private fun bindThumbClicks() {
        if (!hasThumbsShown) return

        thumbsSlider.setOnMediaClickListener { position, mediaList ->
            onThumbClicked(position, mediaList)
        }
    }

    private fun onThumbClicked(position: Int, mediaList: List<Media>) {
        // Goes through the selectedIndex setter so the pager and the thumb highlight both move
        // before the listener is told.
        selectedIndex = position
        onThumbClickListener?.onThumbClick(position, mediaList)
    }

    private fun createPagerAdapter(): MediaPagerAdapter {
        return MediaPagerAdapter()
    }

    private inner class MediaPagerAdapter : PagerAdapter() {
        private val inflater = LayoutInflater.from(context)

        override fun getCount(): Int {
            // Every entry gets a page, so positions index the full list and match the thumbs.
            return mediaList?.size ?: 0
        }

        /**
         * Marks every existing page as stale, so notifyDataSetChanged destroys and re-creates them
         * all.
         */
        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // Each page's key object is the ImageView that instantiateItem returns.
            return view === obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // A missing entry or a null list ends in an exception; an entry that is not a
            // UrlImage gets an empty page.
            val image = mediaList?.getOrNull(position)
                ?: throw IllegalStateException("Images cannot be null")

            // The view is inflated without being attached and is added to the container explicitly
            // below.
            val itemView = inflater.inflate(R.layout.layout_image,
                container, false) as ImageView
            if (image is UrlImage) itemView.loadImage(image, ::configureImageLoad)
            itemView.setOnClickListener(::onImageClicked)

            container.addView(itemView)
            return itemView
        }

        override fun destroyItem(container: ViewGroup, position: Int, objView: Any) {
            // The object is the view that instantiateItem returned, so the cast holds.
            container.removeView(objView as View)
        }

        /**
         * Passed to loadImage to adjust each image request before it runs.
         */
        private fun configureImageLoad(builder: ImageRequest.Builder) {
            builder.clearPlaceholder()
        }

        private fun onImageClicked(clickedView: View) {
            // Uses the pager's current item rather than a position captured per page.
            onMediaClickListener?.onMediaClick(mediaPager.currentItem, mediaList!!)
        }
    }
}
