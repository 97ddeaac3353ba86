/*
 * Configuration for a sections list: the add-to-cart button mode, an item count, whether filters
 * are supported and an optional shop id. Only the mode and the shop id are public, but equality,
 * hashing and toString cover all four values.
 */
package app.content

import gr.vallarel.addtocart.mvi.AddToCartButtonMode

class SectionsListConfig(
    val addToCartButtonMode: AddToCartButtonMode,
    private val numberOfItems: Int,
    private val supportsFilters: Boolean,
    val shopId: Long?,
) {
    /**
     * Two configs with the same public mode and shopId still differ if numberOfItems or
     * supportsFilters differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionsListConfig) return false

        if (this.addToCartButtonMode != other.addToCartButtonMode) return false
        if (this.numberOfItems != other.numberOfItems) return false
        if (this.supportsFilters != other.supportsFilters) return false

        return this.shopId == other.shopId
    }

    /**
     * Mirrors equals field by field; a null shopId contributes 0 to the hash.
     */
    override fun hashCode(): Int {
        var result = addToCartButtonMode.hashCode()
        result = 31 * result + numberOfItems.hashCode()
        result = 31 * result + supportsFilters.hashCode()
        result = 31 * result + (shopId?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "SectionsListConfig(" +
                "addToCartButtonMode=$addToCartButtonMode, " +
                "numberOfItems=$numberOfItems, " +
                "supportsFilters=$supportsFilters, " +
                "shopId=$shopId" +
                ")"
    }
}
