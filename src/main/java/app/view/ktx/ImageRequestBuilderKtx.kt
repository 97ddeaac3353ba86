package app.view.ktx

import imagerequest.LoadRequest
import imagerequest.RequestOptions

fun LoadRequest.Builder.disableCache() {
    // Turns caching off on this request only.
    RequestOptions.cacheEnabled(this, false)
}

fun LoadRequest.Builder.clearPlaceholder() {
    // Clears the default placeholder that the load helpers would otherwise set.
    placeholder(null)
}
