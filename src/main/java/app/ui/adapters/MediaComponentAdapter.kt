/*
 * Binds SKU description components that carry an image or a video into the shared component
 * holder's image view. isForViewType claims a position when the component is an image or a video.
 * bindViewHolder runs the base binding first, makes the image view visible, then loads either the
 * image itself or the video's thumbnail with a play icon overlaid. Both loads request the display
 * width with an undefined height and show the default list placeholder while loading.
 */
package app.ui.adapters

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil3.request.placeholder
import coil3.request.transformations
import coil3.size.Dimension
import com.niobiumlabs.android.apps.vallarel.R
import app.view.ktx.loadImage
import gr.vallarel.utils.ViewUtils as ColorResolver
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.media.Video
import vallarel.sdk.domain.entities.sku.description.SkuComponent

class MediaComponentAdapter(
        context: Context,
        inflater: LayoutInflater,
        onClickListener: View.OnClickListener?
) : BaseSkuComponentAdapter(context, inflater, onClickListener) {

    /**
     * The play_video bitmap is decoded once per adapter and reused by every video thumbnail
     * request through this transformation.
     */
    private val placeholderImageLoader =
            ColorResolver.OverlayImageTransformation(
                    context,
                    BitmapFactory.decodeResource(resources, R.drawable.play_video)
            )

    private fun loadImage(view: ImageView, image: UrlImage) {
        view.loadImage(image) {
            placeholder(R.drawable.default_list)
            // Only the width is constrained, to the screen width in pixels. Dimension.Undefined
            // leaves the height open.
            size(Dimension(resources.displayMetrics.widthPixels), Dimension.Undefined)
        }
    }

    private fun loadVideoThumb(view: ImageView, video: Video) {
        view.loadImage(video.videoThumbnailUrl) {
            placeholder(R.drawable.default_list)
            transformations(placeholderImageLoader)
            size(Dimension(resources.displayMetrics.widthPixels), Dimension.Undefined)
        }
    }

    override fun isForViewType(items: List<SkuComponent>, position: Int): Boolean {
        val component = items[position]
        return (component.isImageComponent() || component.isVideoComponent())
    }

    override fun bindViewHolder(items: List<SkuComponent>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any?>) {
        super.bindViewHolder(items, position, holder, payloads)

        val component = items[position]

        // The cast assumes the holder was created by BaseSkuComponentAdapter; any other holder
        // type throws ClassCastException.
        with(holder as BaseSkuComponentAdapter.BaseSkuComponentHolder) {
            imageView.visibility = View.VISIBLE
            if (component.isImageComponent()) {
                // Image components are expected to carry media.image. A null media or image throws
                // NullPointerException here.
                loadImage(imageView, component.media!!.image!!)
            } else {
                // The else branch is reached only for video components, since isForViewType
                // accepts only images and videos. media.video must therefore be non-null.
                loadVideoThumb(imageView, component.media!!.video!!)
            }
        }
    }
}
