package sizes.unitselection

import vallarel.sdk.domain.entities.sizes.Size

/**
 * Contains pre-selected sizes
 */
class PreSelectedSizes(
    val sizes: List<Size>
) {

    /**
     * Checks if pre-selected sizes contains size
     *
     * @param size the size to check
     * @return if size was found within pre-selected sizes or not
     */
    fun containsSize(size: Size) = size in sizes
}
