package links

/**
 * How an action link is presented; the server names only the single-action kind.
 */
enum class ActionLinkType {
    SINGLE_ACTION,
}
