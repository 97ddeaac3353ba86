package favorite.button

/**
 * The favourite button's look: Filled draws the heart on the theme's round control background.
 */
enum class ButtonStyle {
    Filled,
}
