package sticky

/**
 * How a content section is pinned while the list scrolls: as a header, or not at all.
 */
enum class StickyType {
    HEADER,
    NONE
}
