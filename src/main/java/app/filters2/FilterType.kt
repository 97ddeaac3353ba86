/*
 * Enumerates the nine kinds of filter, from image and checkbox through chip.
 */
package app.filters2

enum class FilterType {
    IMAGE, CHECKBOX, RADIO, CUSTOM_RANGE, PRICE, SIZE, AVAILABILITY, LINK, CHIP
}
