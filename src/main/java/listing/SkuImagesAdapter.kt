/*
 * Feeds a RecyclerView with one full-size ImageView per image of a fixed list. Each view is built
 * in code, scaled to fit inside its page and given the shared click listener. Binding only loads
 * the image at the given position.
 */
package listing

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.view.ktx.loadImage
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * The pages of a product's image gallery: one image a page; a tap on a page goes to [onItemClick].
 */
class SkuImagesAdapter(
    private val data: List<UrlImage>,
    private val onItemClick: (View) -> Unit,
) : RecyclerView.Adapter<SkuImagesAdapter.ImageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val image = ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.FIT_CENTER
            // The listener is attached once, when the view is created, so recycled views keep it
            // and binding never has to set it.
            setOnClickListener(onItemClick)
        }
        return ImageViewHolder(image)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.image.loadImage(data[position])
    }

    override fun getItemCount(): Int = data.size

    class ImageViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
