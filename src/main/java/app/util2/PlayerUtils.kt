/*
 * Extension that starts playback at once when canLoad is true, or only cues the video otherwise.
 */
package app.util2

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

internal fun YouTubePlayer.loadOrCueVideo(
    canLoad: Boolean,
    videoId: String,
    startSeconds: Float
) {
    if (canLoad) {
        this.loadVideo(videoId, startSeconds)
    } else {
        this.cueVideo(videoId, startSeconds)
    }
}
