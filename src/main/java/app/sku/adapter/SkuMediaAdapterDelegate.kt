/*
 * Shows the media header of a sku page as one RecyclerView row: a horizontally paging gallery with
 * page indicators, a play button for short videos, overlay actions for share, more options,
 * favorite and compare, and optional call-to-action buttons. The delegate picks a large or regular
 * layout from galleryConfig, and the holder sizes the gallery once in init. A full bind fills
 * media, actions and buttons in turn, while a bind carrying the FAVORITE payload only pushes the
 * favorite state through torraNoProxy. Share, more options and compare clicks go straight to the
 * shared clickListener, and media clicks first store their page position in the view's tag.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import sku.ui.isLargeImage
import app.ui.decoration.PageChangeListener
import app.ui.decoration.ParentTouchInterceptor
import app.ui.decoration.attachPageSnapListener
import app.ui.topspecs.MediaGalleryCtas
import app.ui.topspecs.galleryCtasBottom
import app.ui.topspecs.galleryCtasTop
import com.niobiumlabs.android.apps.vallarel.R
import favorite.sku.state.RenderTorraNo
import torrano.TorraNoComponent
import torrano.TorraNoKey
import torrano.TorraNoProxy
import torrano.ThemeMode
import torrano.fromSku
import gr.vallarel.ui.sku.vertical.adapter.presentation.MediaItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import gr.vallarel.widgets.indicators.PagerIndicators
import vallarel.sdk.domain.entities.media.MediaType
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.media.Media
import vallarel.sdk.domain.entities.sku.AbstractSku
import vallarel.sdk.domain.entities.sku.GalleryConfig
import vallarel.sdk.domain.entities.sku.Sku
import theme.VallarelThemeTokens
import theme.setThemedContent
import app.view.ktx.findView

/**
 * skuExistInComparisons is asked with the sku's categoryId and baseObjectId to decide whether the
 * compare indicator shows. galleryConfig may be null; it both selects the layout and sizes the
 * gallery.
 */
internal class SkuMediaAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val skuExistInComparisons: (Long, Long) -> Boolean,
    private val galleryConfig: GalleryConfig?,
    private val torraNoProxy: TorraNoProxy,
    private val onAction: (Action) -> Unit,
) : AdapterDelegate<SkuListItem>(context, inflater, onClickListener, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Large-image configs get their own layout, and the holder's init checks the same flag to
        // size the gallery.
        val layoutResId =
            if (galleryConfig.isLargeImage) {
                R.layout.cell_sku_section__media_large
            } else {
                R.layout.cell_sku_section__media
            }
        val itemView = inflater.inflate(layoutResId, parent, false)
        // Media and play-button clicks put the tapped page index in the view's tag before calling
        // the shared listener, so the listener can tell which page was hit.
        return MediaViewHolder(itemView) { view, position ->
            view.tag = position
            clickListener.onClick(view)
        }
    }

    override fun isForViewType(
        items: List<SkuListItem>,
        position: Int,
    ): Boolean = position in items.indices && items[position] is MediaItem

    override fun onBindViewHolder(
        items: List<SkuListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: MutableList<Any>,
    ) {
        val mediaHolder = holder as MediaViewHolder
        val preview = (items[position] as MediaItem).mediaPreviews
        val sku = (items[position] as MediaItem).sku

        // A FAVORITE payload means only the favorite state changed, so it is sent to torraNoProxy
        // for the sku's base object id, and the gallery, actions and buttons are left as they are.
        if (payload.isNotEmpty() && payload.contains(MediaPayload.FAVORITE)) {
            torraNoProxy.handleAction(
                sku.baseObjectId,
                RenderTorraNo(sku.isFavorited, ThemeMode.Themed),
            )
        } else {
            if (preview.isEmpty()) {
                mediaHolder.showNoMedia()
            } else {
                mediaHolder.bindMedia(preview)
            }

            if ((items[position] as MediaItem).sku.mediaGalleryCtas
                    .isNotEmpty()
            ) {
                mediaHolder.applyMargins()
            }
            mediaHolder.applyBackgroundColor()
            mediaHolder.bindCompare(sku)
            mediaHolder.bindActions(sku)
            mediaHolder.bindCtas((items[position] as MediaItem).sku.mediaGalleryCtas, onAction)
        }
    }

    /**
     * Tells onBindViewHolder that only the favorite state needs refreshing.
     */
    enum class MediaPayload {
        FAVORITE,
    }

    /**
     * Declared inner so it can read galleryConfig, torraNoProxy, skuExistInComparisons and
     * clickListener from the delegate. onMediaClicked receives the clicked view and a page index.
     */
    inner class MediaViewHolder(
        itemView: View,
        private val onMediaClicked: (View, Int) -> Unit,
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Snaps the horizontal gallery one page at a time, and is also handed to
         * attachPageSnapListener to report page changes.
         */
        private val pagerSnapHelper = PagerSnapHelper()
        private val mediaGallery: RecyclerView = findView(R.id.sku_media_preview_gallery)
        private val pagerIndicators: PagerIndicators = findView(R.id.sku_media_indicators)
        private val noMediaImage: ImageView = findView(R.id.no_media_available)
        private val mediaContainer: ConstraintLayout = findView(R.id.sku_media_container)
        private val shareAction: ImageView = findView(R.id.share_action)
        private val moreOptionsIcon: ImageView = findView(R.id.more_options_icon)
        private val favoriteAction: ComposeView = findView(R.id.favorite_action)
        private val compareAction: ImageView = findView(R.id.compare_action)
        private val compareIndicator: View = findView(R.id.compare_indicator)
        private val playButton: ImageView = findView(R.id.sku_media_video_play_button)
        private val ctasView: ComposeView = findView(R.id.media_gallery_ctas)

        init {
            mediaGallery.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            pagerSnapHelper.attachToRecyclerView(mediaGallery)
            mediaGallery.addOnItemTouchListener(ParentTouchInterceptor())

            if (galleryConfig.isLargeImage) {
                // Large-image mode requires galleryConfig and its ratio to be set, and every
                // branch below treats the ratio as width divided by height.
                val ratio = galleryConfig?.ratio?.value!!
                val constraintLayoutParams = mediaGallery.layoutParams as? ConstraintLayout.LayoutParams
                if (constraintLayoutParams != null) {
                    val isTablet = resources.getBoolean(R.bool.isTablet)
                    // On tablets the width follows the height and the height is capped at half the
                    // screen. For ratio 2 the string is "W,1:0.5", so the width is twice the
                    // height.
                    if (isTablet) {
                        constraintLayoutParams.dimensionRatio =
                            "W,1" + ":" + (1 / ratio).toString()
                        constraintLayoutParams.matchConstraintMaxHeight = resources.displayMetrics.heightPixels / 2
                    } else {
                        // On phones the height follows the width. Ratio 1.5 gives "H,1.5:1", so a
                        // 1080 px wide gallery is 720 px tall, and the max height is cleared to 0.
                        constraintLayoutParams.dimensionRatio =
                            "H," + ratio + ":1"
                        constraintLayoutParams.matchConstraintMaxHeight = 0
                    }
                } else {
                    // Outside a ConstraintLayout the height is computed once from the current
                    // layout width. For example, width 900 and ratio 1.5 give 600.
                    val marginLayoutParams = mediaGallery.layoutParams as ViewGroup.MarginLayoutParams
                    val height = (marginLayoutParams.width * (1 / ratio!!)).toInt()
                    marginLayoutParams.height = height
                }
            }

            // Only the regular layout gets the status bar inset added to its top padding.
            if (!galleryConfig.isLargeImage) {
                updatePadding()
            }
        }

        // Adds the status bar inset to the gallery's top padding once it has been laid out.
        private fun updatePadding() {
            // Captured first so the inset is added to the padding the view had before, not to an
            // already adjusted value.
            val originalTopPadding = mediaGallery.paddingTop
            // Insets are read only after layout, and a null root inset counts as 0.
            if (mediaGallery.isLaidOut && !mediaGallery.isLayoutRequested) {
                mediaGallery.setPadding(
                    mediaGallery.paddingLeft,
                    (
                        ViewCompat.getRootWindowInsets(mediaGallery)
                            ?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
                    ) + originalTopPadding,
                    mediaGallery.paddingRight,
                    mediaGallery.paddingBottom,
                )
            } else {
                mediaGallery.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            // Removed before running so the inset is added once rather than on
                            // every later layout.
                            v.removeOnLayoutChangeListener(this)
                            v.setPadding(
                                v.paddingLeft,
                                (
                                    ViewCompat.getRootWindowInsets(v)
                                        ?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
                                ) + originalTopPadding,
                                v.paddingRight,
                                v.paddingBottom,
                            )
                        }
                    },
                )
            }
        }

        private fun updatePlayButtonVisibility(media: List<Media>) {
            // Only the first short video matters: its presence shows the play button, and its
            // index is the fallback target.
            val firstVideo = media.firstOrNull { it.type() == MediaType.SHORT_VIDEO }
            playButton.isVisible = firstVideo != null

            if (firstVideo != null) {
                setPlayButtonClick(media, firstVideo)
            }
        }

        private fun setPlayButtonClick(
            media: List<Media>,
            firstVideo: Media,
        ) {
            playButton.setOnClickListener {
                // Plays the current page if it is a video, otherwise the first video. With media
                // [image, video, image] and page 2 selected, the position is 1.
                val position =
                    if (media[pagerIndicators.selectedPage].type() == MediaType.SHORT_VIDEO) {
                        pagerIndicators.selectedPage
                    } else {
                        media.indexOf(
                            firstVideo,
                        )
                    }
                onMediaClicked(playButton, position)
            }
        }

        private fun updateCompareIndicator(sku: Sku) {
            compareIndicator.isVisible = skuExistInComparisons(sku.categoryId, sku.baseObjectId)
        }

        fun applyBackgroundColor() {
            mediaGallery.setBackgroundColor(
                ContextCompat.getColor(mediaContainer.context, R.color.black_08),
            )
        }

        fun bindMedia(media: List<Media>) {
            // A new adapter is set on every bind, so the previous row's pages are replaced. Page
            // clicks report the page index through onMediaClicked, with the gallery as the view.
            mediaGallery.adapter = MediaPreviewAdapter(media, galleryConfig) { onMediaClicked(mediaGallery, it) }
            mediaGallery.isVisible = true
            // A single item shows no indicators, but the page count is still set to match the
            // list.
            pagerIndicators.isVisible = media.size > 1
            pagerIndicators.numberOfPages = media.size
            noMediaImage.isVisible = false
            updatePlayButtonVisibility(media)

            mediaGallery.attachPageSnapListener(
                pagerSnapHelper,
                object : PageChangeListener {
                    override fun onPageChanged(
                        newPageIndex: Int,
                        oldPageIndex: Int,
                    ) {
                        // Guards against indices outside the current media list before touching
                        // the indicators.
                        if (newPageIndex in media.indices) {
                            pagerIndicators.selectedPage = newPageIndex
                            // The play icon switches to its selected look while a video page is
                            // showing.
                            if (media[newPageIndex].type() == MediaType.SHORT_VIDEO) {
                                playButton.setImageResource(R.drawable.ic_sku_media_play_selected)
                            } else {
                                playButton.setImageResource(R.drawable.ic_sku_media_play)
                            }
                        }
                    }
                },
            )
        }

        fun showNoMedia() {
            noMediaImage.isVisible = true
            mediaGallery.isVisible = false
            pagerIndicators.isVisible = false
            playButton.isVisible = false
        }

        fun bindCompare(sku: Sku) {
            compareAction.isVisible = sku.hasFeature(AbstractSku.AbstractSkuAttribute.IS_COMPARABLE)
            compareAction.alpha = .8f
            updateCompareIndicator(sku)
            // The shared listener handles the compare click first, then the indicator is refreshed
            // from skuExistInComparisons to reflect any change it made.
            compareAction.setOnClickListener {
                clickListener.onClick(it)
                updateCompareIndicator(sku)
            }
        }

        fun bindCtas(
            mediaGalleryCtas: List<ThemedButton>,
            onAction: (Action) -> Unit,
        ) {
            // Hidden up front so a recycled holder does not keep the previous row's buttons when
            // the new list is empty.
            ctasView.isVisible = false
            if (mediaGalleryCtas.isEmpty()) {
                return
            }
            ctasView.isVisible = true
            // Compose content is set only when there are buttons, and it is replaced on each such
            // bind.
            ctasView.setThemedContent {
                MediaGalleryCtas(
                    mediaGalleryCtas = mediaGalleryCtas,
                    onAction = onAction,
                    modifier =
                        Modifier.padding(
                            top = VallarelThemeTokens.spacing.galleryCtasTop,
                            bottom = VallarelThemeTokens.spacing.galleryCtasBottom,
                        ),
                )
            }
        }

        fun bindActions(sku: Sku) {
            // Share and more options are mutually exclusive: rated skus show share, and others
            // show more options.
            shareAction.isVisible = sku.isRated
            shareAction.alpha = .8f
            moreOptionsIcon.isVisible = !sku.isRated
            moreOptionsIcon.alpha = .8f
            // TorraNoComponent draws the favorite button into the ComposeView with the sku's
            // current favorite state. Later FAVORITE payloads go to the same torraNoProxy.
            if (sku.hasFeature(AbstractSku.AbstractSkuAttribute.IS_FAVORABLE)) {
                favoriteAction.isVisible = true
                favoriteAction.alpha = .8f
                TorraNoComponent(torraNoProxy)
                    .render(
                        composeView = favoriteAction,
                        params = sku.fromSku(),
                        isFavorite = sku.isFavorited,
                        favoriteButtonTheme = ThemeMode.Themed,
                    )
            } else {
                favoriteAction.isVisible = false
            }
            // Both actions reach the delegate's one shared click listener, which must tell them
            // apart by the clicked view.
            shareAction.setOnClickListener(clickListener)
            moreOptionsIcon.setOnClickListener(clickListener)
        }

        fun applyMargins() {
            val marginHorizontal = resources.getDimensionPixelSize(R.dimen.default_padding_6)
            val marginBottom = resources.getDimensionPixelSize(R.dimen.default_padding_4)

            val layoutParams = pagerIndicators.layoutParams as ViewGroup.MarginLayoutParams

            // Sets right and bottom margins and zeroes left and top. Reassigning layoutParams
            // below makes the view lay out again.
            layoutParams.setMargins(
                0,
                0,
                marginHorizontal,
                marginBottom,
            )

            pagerIndicators.layoutParams = layoutParams
        }
    }
}
