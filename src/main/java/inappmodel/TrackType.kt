package inappmodel

/**
 * What a TrackAction records: an event (name and attributes) or a user attribute (name and value).
 */
enum class TrackType {
    EVENT,
    USER_ATTRIBUTE,
}
