package enums

/**
 * A screen orientation an in-app campaign may be shown in.
 */
enum class Orientation {
    PORTRAIT,
    LANDSCAPE,
}
