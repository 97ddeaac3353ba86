package app.ui.checkbox

/**
 * The input mark a filter row shows: a checkbox for multiple choice, a radio for a single choice.
 */
enum class FilterInputType {
    Checkbox,
    Radio
}
