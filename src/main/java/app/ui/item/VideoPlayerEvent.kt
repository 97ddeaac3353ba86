package app.ui.item

/** What the home feed reports to its video view model: a scroll of the list, or one video's progress or pause. */
sealed class VideoPlayerEvent {
    /** The list scrolled; [scrollUp] is the direction, the other two the visible adapter range. */
    data class ScrollEvent(val scrollUp: Boolean, val firstVisible: Int, val lastVisible: Int) : VideoPlayerEvent()

    data class CurrentSecondEvent(val videoId: String, val videoCurrentSecond: Float) : VideoPlayerEvent()

    data class PauseEvent(val videoId: String) : VideoPlayerEvent()
}
