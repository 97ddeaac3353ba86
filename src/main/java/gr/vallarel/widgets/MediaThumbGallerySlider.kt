/*
 * Shows a horizontal strip of media thumbnails in which one selected thumb can be drawn larger
 * than the rest. Styled attributes set the sizes, gutter, thumbnail layout and flags, and init
 * installs the adapter, a horizontal layout manager, a gutter decoration and a centering scroller.
 * A tap reads the position tag written at bind time and selects that thumb. Selecting rebinds the
 * old and new items and scrolls the new one to the center, and the click listener is then told.
 * The single delegate picks the image source by media subtype.
 */
package gr.vallarel.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import com.niobiumlabs.android.apps.vallarel.R.styleable as Styleable
import coil3.size.Dimension
import app.view.ktx.loadImage
import vallarel.sdk.domain.entities.media.Media
import vallarel.sdk.domain.entities.media.ReviewVideo
import vallarel.sdk.domain.entities.media.ShortVideo
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.media.Video
import app.adapter.AdapterDelegate
import app.adapter.SectionedItemAdapter

class MediaThumbGallerySlider
@JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.recyclerViewStyle
) : RecyclerView(context, attrs, defStyleAttr) {

    private val scroller: RecyclerView.SmoothScroller

    private val thumbSize: Int
    private val selectedThumbSize: Int

    private val loadImages: Boolean
    private val centerCrop: Boolean
    private val selectable: Boolean

    // Setting this builds a new adapter, and the previous adapter's items are not passed to it.
    private var thumbLayout = R.layout.layout_thumbnail
        set(value) {
            field = value
            setupAdapter()
        }

    // Height of a thumb as a multiple of its width, so a width of 100 px and a ratio of 1.5 give
    // 150 px. Changing it rebinds every item.
    var thumbRatio = 1.0
        set(value) {
            field = value
            adapter?.notifyItemRangeChanged(0, adapter!!.itemCount)
        }

    private var onMediaClickListener: OnMediaClickListener? = null

    // Both accessors cast the adapter, so they rely on the MediaThumbsAdapter installed by
    // setupAdapter. Setting replaces the items and refreshes the whole list.
    var data: List<Media>
        get() = (adapter as MediaThumbsAdapter).items
        set(data) = (adapter as MediaThumbsAdapter).let {
            it.items = data
            it.notifyDataSetChanged()
        }

    // Stays -1 until a thumb is selected; only selectThumb changes it.
    var selectedThumbPosition = -1
        private set

    init {
        context.obtainStyledAttributes(attrs, Styleable.MediaThumbGallerySlider, defStyleAttr, 0).apply {

            // Attributes are read by raw index into the MediaThumbGallerySlider styleable, so
            // these indices must match that array's order.
            val gutter = getDimension(4, 0f).toInt()
            thumbLayout = getResourceId(5, R.layout.layout_thumbnail)
            thumbSize = getDimension(6, 0f).toInt()
            selectedThumbSize = getDimension(3, 0f).toInt()
            loadImages = getBoolean(1, true)
            centerCrop = getBoolean(0, false)
            selectable = getBoolean(2, true)

            recycle()

            setupAdapter()
            layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
            scroller = ThumbSmoothScroller(context, gutter)
            addItemDecoration(GutterItemDecoration(gutter))
            // With no item animator, notifyItemChanged rebinds a thumb without a change animation.
            itemAnimator = null
        }
    }

    private fun setupAdapter() {
        val inflater = LayoutInflater.from(context)

        val onThumbClick = OnClickListener {
            // This is the index the view had when it was last bound.
            val position = it.getTag(R.integer.tag_media_thumb_position) as Int
            selectThumb(position)
            onMediaClickListener?.onMediaClick(position, data)
        }

        adapter = MediaThumbsAdapter(context, inflater, onThumbClick)
    }

    // Does nothing unless selectable. It rebinds the new and previous positions so their size and
    // selected state update, then smooth-scrolls to the target.
    fun selectThumb(position: Int) {
        if (!selectable) return
        val previouslySelectedPosition = selectedThumbPosition
        selectedThumbPosition = position

        adapter?.notifyItemChanged(selectedThumbPosition)
        if (previouslySelectedPosition >= 0) {
            adapter?.notifyItemChanged(previouslySelectedPosition)
        }

        scroller.targetPosition = selectedThumbPosition
        layoutManager?.startSmoothScroll(scroller)
    }

    fun setOnMediaClickListener(listener: OnMediaClickListener) {
        this.onMediaClickListener = listener
    }

    fun interface OnMediaClickListener {
        /**
         * Called when the user taps on a thumbnail.
         *
         * @param position the position of the thumbnail that was clicked.
         * @param mediaList the list of Media objects attached to the thumbnails.
         */
        fun onMediaClick(position: Int, mediaList: List<Media>)
    }

    inner class MediaThumbsAdapter(
        context: Context,
        layoutInflater: LayoutInflater,
        onClickListener: OnClickListener
) : SectionedItemAdapter<Media>(context, layoutInflater, onClickListener) {

        init {
            delegates.addDelegate(MediaThumbDelegate(context, layoutInflater, onClickListener))
        }
    }

    inner class MediaThumbDelegate(
        context: Context,
        layoutInflater: LayoutInflater,
        onClickListener: OnClickListener
) : AdapterDelegate<Media>(context, layoutInflater, onClickListener, emptyList()) {

        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                ThumbViewHolder(inflater.inflate(thumbLayout, parent, false), clickListener)

        override fun onBindViewHolder(items: List<Media>, position: Int, holder: RecyclerView.ViewHolder, payload: List<Any>) {
            val media = items[position]
            val thumbViewHolder = holder as ThumbViewHolder

            thumbViewHolder.thumbView.setTag(R.integer.tag_media_thumb_data, media)
            thumbViewHolder.thumbView.setTag(R.integer.tag_media_thumb_position, position)
            thumbViewHolder.thumbView.isSelected = selectable && position == selectedThumbPosition

            // With thumbSize 60, selectedThumbSize 80 and ratio 1.0, the selected thumb is laid
            // out 80 by 80 and the others 60 by 60.
            val size = if (thumbViewHolder.thumbView.isSelected) selectedThumbSize else thumbSize
            thumbViewHolder.thumbView.layoutParams = FrameLayout.LayoutParams(size, (size * thumbRatio).toInt())
            // Holders are reused, so the play icon is hidden here and shown again only for
            // ReviewVideo and ShortVideo.
            thumbViewHolder.foregroundIcon.visibility = View.GONE

            if (media is UrlImage) {
                thumbViewHolder.thumbView.loadImage(media) {
                    // When loadImages is true, the request size is the thumb width, with an
                    // undefined height.
                    if (loadImages) size(Dimension(size), Dimension.Undefined)
                }
            } else if (media is ReviewVideo) {
                thumbViewHolder.thumbView.loadImage(media.thumbnail)
                thumbViewHolder.foregroundIcon.visibility = View.VISIBLE
            } else if (media is ShortVideo) {
                thumbViewHolder.thumbView.loadImage(media.contentSection.video.videoThumbnailUrl)
                thumbViewHolder.foregroundIcon.visibility = View.VISIBLE
            } else if (media is Video) {
                thumbViewHolder.thumbView.setImageResource(R.drawable.ic_video_play)
            }

            thumbViewHolder.applyCenterCrop()
        }

        inner class ThumbViewHolder(itemView: View, onClickListener: OnClickListener): RecyclerView.ViewHolder(itemView) {
            val thumbView: ImageView = itemView.findViewById<ImageView>(R.id.thumbView)!!
            val foregroundIcon: ImageView = itemView.findViewById<ImageView>(R.id.foregroundIcon)!!

            init {
                // Trims the image to the view's outline, for example a rounded background shape.
                thumbView.clipToOutline = true
                thumbView.setOnClickListener(onClickListener)
            }

            fun applyCenterCrop() {
                if (centerCrop) {
                    thumbView.scaleType = ImageView.ScaleType.CENTER_CROP
                }
            }
        }
    }

    inner class GutterItemDecoration(private val gutter: Int) : ItemDecoration() {
        /**
         * Vertical inset that centers a normal thumb against a selected one, so sizes 60 and 80
         * give 10 px above and below.
         */
        private val centerOffset = (selectedThumbSize - thumbSize) / 2

        @Deprecated("Deprecated in Java")
        override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
            super.getItemOffsets(outRect, itemPosition, parent)

            // Only the last item has no right gutter.
            if (itemPosition >= 0 && itemPosition < (adapter?.itemCount ?: 0) - 1) {
                outRect.right = gutter
            }

            // When selectable is false, no item is enlarged, so no thumb gets this inset.
            if (selectable && itemPosition != selectedThumbPosition) {
                outRect.top = centerOffset
                outRect.bottom = centerOffset
            }
        }
    }

    inner class ThumbSmoothScroller(context: Context, private val gutter: Int) : LinearSmoothScroller(context) {

        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
    ): Int {
            // The box 0..1000, the view 600..680 and a gutter of 8 give 500 - 640 + 4 = -136,
            // which centers the view. snapPreference is ignored.
            val boxCenter = boxStart + (boxEnd - boxStart) / 2
            val viewCenter = viewStart + (viewEnd - viewStart) / 2
            return boxCenter - viewCenter + gutter / 2
        }
    }
}
