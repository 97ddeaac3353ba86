package coreui.tools

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import coil3.asImage
import coil3.compose.AsyncImagePainter
import coil3.compose.AsyncImagePreviewHandler
import coil3.compose.LocalAsyncImagePreviewHandler
import coil3.compose.asPainter
import coil3.request.SuccessResult
import com.niobiumlabs.android.apps.vallarel.R

/**
 * Shown when a request has no mapped resource.
 */
private val defaultIconRes: Int = R.drawable.ic_bar_home_default

/**
 * Wraps [content] with a debug image request fetcher that serves all images as the default icon.
 * Usage: `WithDebugAsyncImageHandler(content = { ... })`
 */
@Composable
fun WithDebugAsyncImageHandler(
    iconRes: Int = defaultIconRes,
    content: @Composable () -> Unit,
) {
    WithDebugAsyncImageHandlerWithMap(
        map = emptyMap(),
        iconRes = iconRes,
        content = content,
    )
}

/**
 * Wraps [content] with a debug image fetcher that maps image URLs to local drawable resources.
 * Falls back to the default icon if the URL is not in the map.
 *
 * Usage:
 * ```
 * WithDebugAsyncImageHandlerWithMap(
 *     map = mapOf("https://example.com/img.jpg" to R.drawable.my_img),
 *     content = { ... }
 * )
 * ```
 */
@Composable
fun WithDebugAsyncImageHandlerWithMap(
    map: Map<String, Int> = emptyMap(),
    iconRes: Int = defaultIconRes,
    content: @Composable () -> Unit,
) {
    // Resources are loaded through this context, so both cached values are rebuilt when it
    // changes.
    val context = LocalContext.current

    val defaultResult =
        remember(context, iconRes) {
            // A missing default drawable fails at once, because it is the last fallback for every
            // request.
            val drawable: Drawable =
                ContextCompat.getDrawable(context, iconRes)
                    ?: throw IllegalArgumentException("Default debug drawable not found: $iconRes")
            drawable.asImage()
        }

    val fetch =
        remember(context, map, iconRes) {
            // Every request succeeds; the request data is matched as its string form against the
            // map keys.
            AsyncImagePreviewHandler { _, req ->
                val url = req.data.toString()
                val resId = map[url] ?: iconRes
                val drawable: Drawable? = ContextCompat.getDrawable(context, resId)
                // A resource that cannot be loaded falls back to the default image instead of
                // failing the request.
                val result = drawable?.asImage() ?: defaultResult
                AsyncImagePainter.State.Success(result.asPainter(req.context), SuccessResult(result, req))
            }
        }

    // Applies only to image loads inside content that go through the preview handler.
    CompositionLocalProvider(
        LocalAsyncImagePreviewHandler provides fetch,
        content,
    )
}
