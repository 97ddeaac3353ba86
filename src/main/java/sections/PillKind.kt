package sections

/**
 * Kind of a pill's state, parsed from the "kind" of its pill_state ("progress" or "badge").
 */
enum class PillKind {
    PROGRESS,
    BADGE
}
