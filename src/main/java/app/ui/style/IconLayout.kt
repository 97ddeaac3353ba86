/*
 * Three icon layout constants with no values; Kotlin permits the trailing comma.
 */
package app.ui.style

enum class IconLayout {
    DEFAULT,
    MEDIUM_OUTLINED,
    HERO_MEDIUM,
}
