/*
 * Holds the id of the video to play and the last playback second, and both outlive the fragment's
 * view.
 */
package app.obvania

import androidx.lifecycle.ViewModel
import vallarel.sdk.domain.entities.media.Video

class VideoPlayerViewModel : ViewModel() {
    var videoId: String = ""
        private set
    var currentSecond: Float = 0f

    fun resetCurrentSecond() {
        currentSecond = 0f
    }

    /**
     * A null argument leaves videoId as it was.
     */
    fun setVideoId(videoMediaArgument: Video?) {
        videoMediaArgument?.let {
            videoId = it.videoId.value
        }
    }
}
