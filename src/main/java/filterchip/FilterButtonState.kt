/*
 * The three states that FilterButton and its defaults branch on.
 */
package filterchip

enum class FilterButtonState {
    Default,
    Selected,
    Disabled,
}
