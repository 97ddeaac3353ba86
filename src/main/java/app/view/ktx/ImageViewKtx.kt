/*
 * Loads URLs, files and theme-dependent images into an ImageView through Coil's singleton loader,
 * and applies visual styles. Each loader builds a request with the data, crossfade and this view
 * as target. It then runs the caller's builder block, which by default only sets the list
 * placeholder. A null URL or image returns early without a request, leaving the view's current
 * content in place.
 */
@file:JvmName("ImageViewKtx")

package app.view.ktx

import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.niobiumlabs.android.apps.vallarel.R
import coil3.SingletonImageLoader
import coil3.request.ImageRequest as LoadRequest
import coil3.request.crossfade
import coil3.request.placeholder
import coil3.request.target
import java.io.File
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage
import theme.AppThemeConfig as EncodingConfig

/**
 * SRC_OVER draws the filter colour on top of the image, so image detail stays visible wherever the
 * colour is not opaque.
 */
fun ImageView.applyDarkOverlay() {
    setColorFilter(
        ContextCompat.getColor(context, R.color.black_08),
        PorterDuff.Mode.SRC_OVER
    )
}

fun ImageView.loadUrl(url: String?) {
    loadUrlWithBuilder(url)
}

/**
 * Passing any builder replaces the default placeholder, so a block that sets none gives the
 * request no placeholder from here.
 */
fun ImageView.loadUrlWithBuilder(
    data: String?,
    builder: LoadRequest.Builder.() -> Unit = { defaultPlaceholderForUrl() }
) {
    data ?: return

    val loader = SingletonImageLoader.get(context)
    // Crossfade is turned on before the builder block runs, so the block can still turn it off.
    val request = LoadRequest.Builder(context).data(data).crossfade(true).target(this)
        .apply(builder)
        .build()
    loader.enqueue(request)
}

fun ImageView.loadFile(
    file: File,
    builder: LoadRequest.Builder.() -> Unit = { defaultPlaceholderForFile() }
) {
    val loader = SingletonImageLoader.get(context)
    val request = LoadRequest.Builder(context).data(file).crossfade(true).target(this)
        .apply(builder)
        .build()
    loader.enqueue(request)
}

/**
 * Picks the dark variant in a dark theme and the light one otherwise. Null data or a null variant
 * reaches loadImage and loads nothing.
 */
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
    val url = data?.url ?: return
    val loader = SingletonImageLoader.get(context)
    val request = LoadRequest.Builder(context).data(url).crossfade(true).target(this)
        .apply(builder)
        .build()
    loader.enqueue(request)
}

private fun LoadRequest.Builder.defaultPlaceholderForUrl() {
    placeholder(R.drawable.default_list)
}

private fun LoadRequest.Builder.defaultPlaceholderForFile() {
    placeholder(R.drawable.default_list)
}

private fun LoadRequest.Builder.defaultPlaceholderForImage() {
    placeholder(R.drawable.default_list)
}

private fun LoadRequest.Builder.defaultPlaceholderForThemedImage() {
    placeholder(R.drawable.default_list)
}

/** The product image style of a small cell: the whole image fit on a light rounded background. */
fun ImageView.applyImageStyle() {
    scaleType = ImageView.ScaleType.FIT_CENTER
    background = android.graphics.drawable.GradientDrawable().apply {
        setColor(android.graphics.Color.WHITE)
        // The radius is 8dp converted to pixels; at density 3 it is 24px.
        cornerRadius = resources.displayMetrics.density * 8
    }
}
