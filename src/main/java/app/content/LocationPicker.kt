package app.content

/**
 * Location picker event for a shop.
 *
 * @param shopId The id of the shop.
 */
data class LocationPicker(val shopId: Long) : SectionsEffect
