package vallarel.sdk.domain.entities.media

/**
 * The kind of a [Media].
 */
enum class MediaType {
    IMAGE,
    VIDEO,
    SHORT_VIDEO,
    DOCUMENT,
}
