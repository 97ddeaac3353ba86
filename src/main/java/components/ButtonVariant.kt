/*
 * Three button styles, each with a title-case display label.
 */
package components

enum class ButtonVariant(val label: String) {
    FILLED("Filled"), OUTLINED("Outlined"), TEXT("Text")
}
