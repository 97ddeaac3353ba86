/*
 * Shows image thumbnails as square cells sized from thumbSize. Each image is tagged with its
 * position, so the shared click listener can tell which one was tapped.
 */
package app.review.media

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.view.ktx.loadImage
import com.niobiumlabs.android.apps.vallarel.R
import coil3.size.Dimension
import vallarel.sdk.domain.entities.media.UrlImage

class ThumbnailAdapter(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val thumbSize: Int,
) : AdapterDelegate<UrlImage>(
        context,
        inflater,
        onClickListener,
        listOf(),
    ) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ThumbnailViewHolder(
            inflater.inflate(R.layout.layout_media_thumbnail, parent, false),
            thumbSize,
            clickListener,
        )

    override fun bindViewHolder(
        items: List<UrlImage>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: List<Any>,
    ) {
        val img = items[position]
        (holder as ThumbnailViewHolder).image.tag = position
        // The image is requested at thumbSize width, with its height left undefined.
        holder.image.loadImage(img) { size(Dimension(thumbSize), Dimension.Undefined) }
    }

    private class ThumbnailViewHolder(
        itemView: View,
        thumbSize: Int,
        onClickListener: View.OnClickListener,
    ) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById<ImageView>(R.id.thumbView)!!

        init {
            val defaultPadding: Int = itemView.resources.getDimensionPixelSize(R.dimen.default_padding_1)
            // The cell is made square at thumbSize less the default padding; e.g. a thumbSize of
            // 120 with 8 px of padding gives 112 by 112.
            val fitSize = thumbSize - defaultPadding
            // FrameLayout params are set directly, so the image is expected to sit inside a
            // FrameLayout.
            image.layoutParams = FrameLayout.LayoutParams(fitSize, fitSize)
            image.setOnClickListener(onClickListener)
        }
    }
}
