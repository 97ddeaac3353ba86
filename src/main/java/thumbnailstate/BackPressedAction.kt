package thumbnailstate

/** The thumbnail screen's state: the playback progress that its fragment emits. */
typealias BackPressedAction = playback.PlaybackProgress
