/*
 * Callback contract for reporting a video's playback position in seconds and its pausing.
 */
package app.sections.adapter

interface VideoProgressListener {
    fun onVideoProgress(currentVideoId: String, currentSecond: Float)
    fun onVideoPaused(pausedVideoId: String)
}
