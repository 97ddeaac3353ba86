package gr.vallarel.widgets.ktx

import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target

/**
 * Loads the image at [url] into this view with the app's image loader (the one app.view.ktx uses);
 * [placeholder] shows while it loads, [error] (the placeholder unless given) when the load fails.
 */
@JvmOverloads
fun ImageView.loadImage(url: String?, @DrawableRes placeholder: Int, @DrawableRes error: Int = placeholder) {
    val request = ImageRequest.Builder(context)
        .data(url)
        .placeholder(placeholder)
        .error(error)
        .target(this)
        .build()
    SingletonImageLoader.get(context).enqueue(request)
}
