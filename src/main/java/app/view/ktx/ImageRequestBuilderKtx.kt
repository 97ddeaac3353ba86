package app.view.ktx

import coil3.request.ImageRequest as LoadRequest
import coil3.request.crossfade

fun LoadRequest.Builder.disableCache() {
    // Turns the crossfade off on this request only.
    crossfade(false)
}

fun LoadRequest.Builder.clearPlaceholder() {
    // Clears the default placeholder that the load helpers would otherwise set.
    placeholder(null)
}
