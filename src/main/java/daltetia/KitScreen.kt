/*
 * Enumerates the screens of the design system kit, each with a key that doubles as its navigation
 * route and a title.
 */
package daltetia

/**
 * All 29 keys differ, so each route names one screen; titles do not, since IconButtons and
 * IconButtonsPlayground share one.
 */
enum class KitScreen(val key: String, val title: String) {
    Home(key = "home", title = "Design System kit"),
    Buttons(key = "buttons", title = "Buttons"),
    ButtonsPlayground(key = "buttons_playground", title = "Buttons Playground"),
    ButtonsFilled(key = "buttons_filled", title = "Filled Buttons"),
    ButtonsOutlined(key = "buttons_outlined", title = "Outlined Buttons"),
    ButtonsText(key = "buttons_text", title = "Text Buttons"),
    IconButtons(key = "icon_buttons", title = "Icon Buttons"),
    IconButtonsPlayground(key = "icon_buttons_playground", title = "Icon Buttons"),
    IconButtonsFilled(key = "icon_buttons_filled", title = "Icon Buttons Filled"),
    IconButtonsOutlined(key = "icon_buttons_outlined", title = "Icon Buttons Outlined"),

    Checkboxes(key = "checkboxes", title = "Checkboxes"),
    /**
     * Keys mix snake_case and camelCase; since the key is the route, renaming one changes the
     * route string every caller matches on.
     */
    CheckboxPlayground(key = "checkboxPlayground", title = "Checkbox Playground"),

    RadioButtons(key = "radios", title = "Radios"),
    RadioButtonPlayground(key = "radioButtonPlayground", title = "RadioButton Playground"),

    ToggleSwitches(key = "toggleSwitches", title = "ToggleSwitches"),
    ToggleSwitchPlayground(key = "toggleSwitchPlayground", title = "ToggleSwitch Playground"),

    FilterTags(key = "filterTags", title = "Filter Tags"),
    FilterTagPlayground(key = "filterTagPlayground", title = "Filter Tag Playground"),

    /**
     * From here the playground entries precede their list entries, unlike the pairs above, which
     * sets their ordinal and values() order.
     */
    FilterButtonsPlayground(key = "filterButtonPlayground", title = "Filter Button Playground"),
    FilterButtons(key = "filterButtons", title = "Filter Buttons"),

    FilterChipsPlayground(key = "filterChipPlayground", title = "Filter Chip Playground"),
    FilterChips(key = "filterChips", title = "Filter Chips"),

    /**
     * Key garsaFenPlayground does not follow the enum name; it is this entry's route as written.
     */
    RichFilterChipsPlayground(key = "garsaFenPlayground", title = "Rich Filter Chip Playground"),
    RichFilterChips(key = "richFilterChips", title = "Rich Filter Chips"),

    Rating(key = "rating", title = "Rating"),
    RatingPlayground(key = "ratingPlayground", title = "Rating Playground"),

    Shapes(key = "shapes", title = "Shapes"),
    Spacing(key = "spacing", title = "Spacing"),
    Counters(key = "counters", title = "Counters");

    /** The navigation route of this screen: its key. */
    val route: String get() = key
}
