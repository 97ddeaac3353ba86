package inappmodel

/**
 * The kind of widget input a UserInputAction reads before running its actions.
 */
enum class UserInputType {
    RATING,
}
