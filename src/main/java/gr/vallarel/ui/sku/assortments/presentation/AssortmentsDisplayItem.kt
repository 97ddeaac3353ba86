/*
 * Base for assortment list items: an item's identity is its key, and markInvalid can flag the item
 * with an error message.
 */
package gr.vallarel.ui.sku.assortments.presentation

import vallarel.sdk.domain.entities.RootObject

abstract class AssortmentsDisplayItem : RootObject {
    abstract val key: String
    var isInvalidValue = false
        private set
    var errorMessage = ""
        private set

    fun markInvalid(error: String) {
        this.isInvalidValue = true
        this.errorMessage = error
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssortmentsDisplayItem) return false

        // Items are equal only when they share the same concrete class and key, so hashing by key
        // alone stays consistent, and the invalid state plays no part.
        return this::class.java == other::class.java && (this.key == other.key)
    }

    override fun hashCode(): Int = key.hashCode()

    override fun toString() = "key='$key', hasInvalidValue=$isInvalidValue, " +
            "errorMessage='$errorMessage'"
}
