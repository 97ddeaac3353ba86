package headers

/**
 * Kind of a header section, one per HeaderSection subclass.
 */
enum class HeaderSectionType {
    INFO,
    SEARCH_BAR,
    DELIVERY_DETAILS,
    STATS,
}
