/*
 * Button color roles, each carrying a display label that is its name in title case.
 */
package components

enum class ButtonColor(val label: String) {
    PRIMARY("Primary"),
    SECONDARY("Secondary"),
    TERTIARY("Tertiary"),
    MARKETPLACE("Marketplace"),
    PLUS("Plus"),
    SKOOP("Skoop"),
    ACCENT("Accent"),
    DANGER("Danger")
}
