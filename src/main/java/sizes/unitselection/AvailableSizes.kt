package sizes.unitselection

import vallarel.sdk.domain.entities.sizes.Size

/**
 * Contains available sizes
 */
class AvailableSizes(
    val sizes: List<Size>
) {

    /**
     * Checks if available sizes contains size
     *
     * @param size the size to check
     * @return if size was found within available sizes or not
     */
    fun containsSize(size: Size) = size in sizes
}
