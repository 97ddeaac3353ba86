package helpcenter

/**
 * Which help center page a route opens; [value] is the name the server uses.
 */
enum class HelpCenterType(val value: String) {
    ARTICLE("article"),
    ORDER("order"),
    UNKNOWN("unknown"),
}
