/*
 * Sealed base for return states, extending RootObject, that requires a description and a colour
 * hex string from each subtype. equals checks only that the other object is a ReturnableState with
 * the same two strings. It does not compare classes, so two different subtypes holding the same
 * values compare equal.
 */
package vallarel.sdk.domain.entities.cart

import java.util.Objects
import vallarel.sdk.data.rest.model.RootObject

sealed class ReturnableState : RootObject() {

    abstract val description: String

    abstract val returnColorHex: String

    override fun equals(other: Any?): Boolean {
        return if (other is ReturnableState) description == other.description && returnColorHex == other.returnColorHex
        else false
    }

    override fun hashCode(): Int {
        return Objects.hash(description, returnColorHex)
    }
}
