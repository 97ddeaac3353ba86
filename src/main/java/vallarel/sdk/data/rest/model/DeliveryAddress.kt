/*
 * JSON model of an address with an id, a label and a zip, which toCartAddress turns into the cart
 * domain DeliveryAddress.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class DeliveryAddress(
    @JsonField(name = arrayOf("address_id"))
    var addressId: String? = null,
    @JsonField(name = arrayOf("label"))
    var addressLabel: String? = null,
    @JsonField(name = arrayOf("zip"))
    var zip: String? = null
) : RootObject() {

    /**
     * Builds the cart address only when the label has visible text and marks it with the given
     * selection flag; a missing id or zip becomes an empty string, so the label "Home" with a null
     * zip gives zip "".
     */
    fun toCartAddress(isSelected: Boolean): vallarel.sdk.domain.entities.cart.DeliveryAddress? {
        // The mutable property is copied to a local so that the null check, the blank check and
        // the constructor all see the same value.
        val label = this.addressLabel
        return if (label != null && !label.isBlank()) {
            vallarel.sdk.domain.entities.cart.DeliveryAddress(addressId ?: "", label, zip ?: "").apply {
                selected = isSelected
            }
        } else {
            null
        }
    }
}
