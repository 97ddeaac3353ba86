/*
 * Keeps a shared map of video states current. For a given video id it replaces the entry with a
 * copy that carries either the paused state or the latest playback second. A null map makes both
 * callbacks do nothing, and an id with no entry is ignored, so the tracker never adds entries.
 */
package app.sections.adapter

import gr.vallarel.ui.home.presentation.YoutubeVideoPayloadState
import app.ui.item.PlaybackState

class YoutubePlayerStateTracker(
    private val videoStates: MutableMap<String, YoutubeVideoPayloadState>?
) : VideoProgressListener {
    override fun onVideoPaused(pausedVideoId: String) {
        val videoStates = videoStates ?: return
        videoStates[pausedVideoId]?.copy(playState = PlaybackState.PAUSED)
            ?.apply { videoStates[pausedVideoId] = this }
    }

    override fun onVideoProgress(currentVideoId: String, currentSecond: Float) {
        val videoStates = videoStates ?: return
        videoStates[currentVideoId]?.copy(currentSecond = currentSecond)
            ?.apply { videoStates[currentVideoId] = this }
    }
}
