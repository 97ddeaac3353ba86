package app.navigation2

/**
 * Identifies navigation modes.
 */
enum class NavigationMode {
    /**
     * Entries are listed in this order; ordinal-based logic depends on it.
     */
    STACK,
    TABS,
    DEFAULT
}
