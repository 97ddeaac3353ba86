/*
 * Three chip sizes, each with a title-case display label.
 */
package components

enum class ChipSize(val label: String) {
    LARGE("Large"), MEDIUM("Medium"), SMALL("Small")
}
