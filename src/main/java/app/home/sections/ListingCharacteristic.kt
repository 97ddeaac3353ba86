/*
 * Flags a listing can carry; SectionsExtras keeps a set of them and checks membership through
 * hasCharacteristic.
 */
package app.home.sections

enum class ListingCharacteristic {
    STICKY_FILTERS_APPLIED,
    QUANTITY_BUTTONS,
    NO_CATEGORIES_TOP_BAR,
    CART_OVERVIEW,
    SHOW_FILTERS_BUTTON,
    EXPANDED_FILTERS_BUTTON,
    RIGHT_FILTERS_BUTTON,
    LOCATION_PICKER,
    ANCHORED_NAVIGATION,
}
