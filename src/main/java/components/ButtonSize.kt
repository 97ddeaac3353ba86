/*
 * Three button sizes, each with a title-case display label.
 */
package components

enum class ButtonSize(val label: String) {
    LARGE("Large"), MEDIUM("Medium"), SMALL("Small")
}
