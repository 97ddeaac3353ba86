package gr.vallarel.widgets.ktx

import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.Coil
import coil.request.ImageRequest

/**
 * Loads the image at [url] into this view with the app's image loader; [placeholder] shows while
 * it loads and stays when the load fails.
 */
fun ImageView.loadImage(url: String?, @DrawableRes placeholder: Int) {
    val request = ImageRequest.Builder(context)
        .data(url)
        .placeholder(placeholder)
        .error(placeholder)
        .target(this)
        .build()
    Coil.imageLoader(context).enqueue(request)
}
