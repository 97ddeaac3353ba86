/*
 * Keeps per-video payload states and publishes new copies of them through a state flow as player
 * events arrive. Scroll events build fresh states with an updated scroll state and emit them.
 * Second and pause events change the matching stored payload in place and emit nothing. `reset`
 * empties the list.
 */
package gr.vallarel.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.item.PlaybackState
import app.ui.item.VideoPlayerEvent
import app.ui.item.ScrollState
import gr.vallarel.ui.home.presentation.YoutubeVideoPayloadState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class VideoViewModel : ViewModel() {
    val payloads = mutableListOf<YoutubeVideoPayloadState>()
    /**
     * Stays null until a scroll event matches a stored payload's index.
     */
    val payloadFlow = MutableStateFlow<YoutubeVideoPayloadState?>(null)
    var currentIndex = 0

    private fun emit(state: YoutubeVideoPayloadState) {
        // Each emit runs in its own coroutine, so one scroll event can publish two states in turn.
        viewModelScope.launch {
            payloadFlow.emit(state)
        }
    }

    fun onPlayerEvent(event: VideoPlayerEvent) {
        when (event) {
            is VideoPlayerEvent.ScrollEvent -> {
                payloads.forEach { payload ->
                    val topIndex = if (event.scrollUp) ScrollState.EXITING else ScrollState.ENTERING
                    val bottomIndex = if (event.scrollUp) ScrollState.ENTERING else ScrollState.EXITING
                    // If firstVisible equals lastVisible, only the first branch runs, so that item
                    // always gets topIndex.
                    when (payload.index) {
                        event.firstVisible -> emit(
                            YoutubeVideoPayloadState(
                                index = payload.index,
                                videoSection = payload.videoSection,
                                scrollState = topIndex,
                                playState = payload.playState,
                                currentSecond = payload.currentSecond,
                            )
                        )
                        event.lastVisible  -> emit(
                            YoutubeVideoPayloadState(
                                index = payload.index,
                                videoSection = payload.videoSection,
                                scrollState = bottomIndex,
                                playState = payload.playState,
                                currentSecond = payload.currentSecond,
                            )
                        )
                    }
                }
            }
            is VideoPlayerEvent.CurrentSecondEvent -> {
                // Only the first payload with this video id is updated; collectors see the new
                // second only in a later scroll emission that copies it.
                payloads.firstOrNull { it.videoSection?.youTubeVideo?.videoId?.value == event.videoId }?.also {
                    it.currentSecond = event.videoCurrentSecond
                } ?: return
            }
            is VideoPlayerEvent.PauseEvent -> {
                payloads.firstOrNull { it.videoSection?.youTubeVideo?.videoId?.value == event.videoId }?.also {
                    it.playState = PlaybackState.PAUSED
                } ?: return
            }
        }
    }

    fun reset() {
        // payloadFlow is not cleared, so it still holds the last emitted state.
        currentIndex = 0
        payloads.clear()
    }
}
