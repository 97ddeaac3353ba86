/*
 * Names the two chip styles that FilterChip passes to its default colors and border.
 */
package filterchip

public enum class ChipVariant { Default, Outlined }
