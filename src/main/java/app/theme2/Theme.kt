/*
 * Pay button themes; PayButton passes each constant's Int to setButtonTheme.
 */
package app.theme2

enum class Theme (val value: Int) {

    Dark(1),

    Light(2)
}
