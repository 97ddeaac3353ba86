package routing

/**
 * What a Help Center opening shows; [value] is the server's lower-case name of the type.
 */
enum class HelpCenterType(val value: String) {
    ARTICLE("article"),
    ORDER("order"),
    UNKNOWN("unknown"),
}
