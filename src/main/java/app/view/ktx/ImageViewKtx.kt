package app.view.ktx

import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.niobiumlabs.android.apps.vallarel.R
import image.loader.defaults.SyncTrigger
import imagerequest.ImageViewRequests
import imagerequest.LoadRequest
import imagerequest.RequestOptions
import java.io.File
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage
import tv.EncodingConfig

fun ImageView.applyDarkOverlay() {
    setColorFilter(
        ContextCompat.getColor(context, R.color.black_08),
        PorterDuff.Mode.SRC_OVER
    )
}

fun ImageView.loadUrl(url: String?) {
    loadUrlWithBuilder(url)
}

fun ImageView.loadUrlWithBuilder(
    data: String?,
    builder: LoadRequest.Builder.() -> Unit = { defaultPlaceholderForUrl() }
) {
    // A null URL leaves the view unchanged, without a placeholder or load.
    data ?: return

    val loader = SyncTrigger.imageLoader(context)
    // Caching is enabled before the builder block runs, so the block can still turn it off.
    val request = ImageViewRequests.target(RequestOptions.cacheEnabled(LoadRequest.Builder(context).data(data), true), this)
        .apply(builder)
        .build()
    loader.enqueue(request)
}

fun ImageView.loadFile(
    file: File,
    builder: LoadRequest.Builder.() -> Unit = { defaultPlaceholderForFile() }
) {
    val loader = SyncTrigger.imageLoader(context)
    val request = ImageViewRequests.target(RequestOptions.cacheEnabled(LoadRequest.Builder(context).data(file), true), this)
        .apply(builder)
        .build()
    loader.enqueue(request)
}

fun ImageView.loadThemedImage(
    data: ThemedUrlImage?,
    builder: LoadRequest.Builder.() -> Unit = { defaultPlaceholderForThemedImage() }
) {
    loadImage(
        if (EncodingConfig.isDarkTheme(context)) data?.dark else data?.light,
        builder
    )
}

fun ImageView.loadImage(
    data: UrlImage?,
    builder: LoadRequest.Builder.() -> Unit = { defaultPlaceholderForImage() }
) {
    // A null image or URL means no request is made.
    val url = data?.url ?: return
    val loader = SyncTrigger.imageLoader(context)
    val request = ImageViewRequests.target(RequestOptions.cacheEnabled(LoadRequest.Builder(context).data(url), true), this)
        .apply(builder)
        .build()
    loader.enqueue(request)
}

private fun LoadRequest.Builder.defaultPlaceholderForUrl() {
    ImageViewRequests.placeholderResource(this, R.drawable.default_list)
}

private fun LoadRequest.Builder.defaultPlaceholderForFile() {
    ImageViewRequests.placeholderResource(this, R.drawable.default_list)
}

private fun LoadRequest.Builder.defaultPlaceholderForImage() {
    ImageViewRequests.placeholderResource(this, R.drawable.default_list)
}

private fun LoadRequest.Builder.defaultPlaceholderForThemedImage() {
    ImageViewRequests.placeholderResource(this, R.drawable.default_list)
}
