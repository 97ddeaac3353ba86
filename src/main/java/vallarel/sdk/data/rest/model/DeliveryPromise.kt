/*
 * JSON model of a delivery promise: a label, the selected address and the list of addresses.
 * toCartPromise maps them into the cart domain promise.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.cart.DeliveryPromiseDelay

@JsonObject
class DeliveryPromise(
    @JsonField(name = arrayOf("expected_delivery_on_label"))
    var expectedDeliveryOnLabel: String? = null,
    @JsonField(name = arrayOf("selected_address"))
    var selectedAddress: DeliveryAddress? = null,
    @JsonField(name = arrayOf("addresses"))
    var addresses: List<DeliveryAddress>? = null
) : RootObject() {

    /**
     * Constructs a [vallarel.sdk.domain.entities.cart.DeliveryPromise] based on this instance.
     * @param [delay] The delay to apply on the promise.
     * @return The delivery promise that has been constructed.
     */
    fun toCartPromise(delay: DeliveryPromiseDelay? = null): vallarel.sdk.domain.entities.cart.DeliveryPromise {
        // The selected address is always marked selected, and it becomes null if its label is
        // blank.
        val selectedAddress = selectedAddress?.toCartAddress(true)
        // Null entries and addresses with blank labels are dropped. An entry is marked selected
        // when its addressId equals the selected address's id; this.selectedAddress is needed
        // because the local shadows the property. For ids "a" and "b" with selected "b", only the
        // second is marked.
        val addresses = addresses?.filterNotNull()?.mapNotNull {
            it.toCartAddress(it.addressId == this.selectedAddress?.addressId)
        } ?: emptyList()
        // A missing label becomes an empty string and a missing list becomes an empty list, so the
        // domain object never receives null for these.
        return vallarel.sdk.domain.entities.cart.DeliveryPromise(
                expectedDeliveryOnLabel ?: "",
                addresses,
                selectedAddress,
                delay
        )
    }
}
