package app.ui.item

/** Whether a feed video is playing; a video starts paused and is paused again when it scrolls away. */
enum class PlaybackState {
    PAUSED,
}
