package placement

/**
 * Where a top bar places its title.
 */
enum class TitlePlacement {
    START,
    CENTER,
}
