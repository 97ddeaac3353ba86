package app.util2

import ns.f_2

/**
 * Both branches pass the same videoId and startSeconds. Only the method called differs.
 */
internal fun f_2.loadOrCueVideo(
    canLoad: Boolean,
    videoId: String,
    startSeconds: Float
) {
    if (canLoad) {
        this.d(videoId, startSeconds)
    } else {
        this.b(videoId, startSeconds)
    }
}
