/*
 * Chip color roles, the same eight as ButtonColor, each with a title-case display label.
 */
package components

enum class ChipColor(val label: String) {
    PRIMARY("Primary"),
    SECONDARY("Secondary"),
    TERTIARY("Tertiary"),
    MARKETPLACE("Marketplace"),
    PLUS("Plus"),
    SKOOP("Skoop"),
    ACCENT("Accent"),
    DANGER("Danger")
}
