package enums

/**
 * The video controls that may carry their own accessibility data.
 */
enum class ComponentKey {
    PLAY,
    PAUSE,
    MUTE,
    UNMUTE,
}
