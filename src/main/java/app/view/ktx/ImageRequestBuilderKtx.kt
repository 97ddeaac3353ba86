/*
 * Request builder shortcuts: one turns off both memory and disk caching, the other removes the
 * placeholder.
 */
package app.view.ktx

import coil3.request.ImageRequest as LoadRequest
import coil3.request.CachePolicy

fun LoadRequest.Builder.disableCache() {
    memoryCachePolicy(CachePolicy.DISABLED)
    diskCachePolicy(CachePolicy.DISABLED)
}

fun LoadRequest.Builder.clearPlaceholder() {
    placeholder(null)
}
