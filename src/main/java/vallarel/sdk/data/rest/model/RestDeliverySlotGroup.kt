/*
 * Holds a named group of delivery slots read from JSON and converts it to the domain
 * DeliverySlotGroup.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotGroup

@JsonObject
class RestDeliverySlotGroup(
        @JsonField(name = ["group"])
        var name: String? = null,
        @JsonField(name = ["delivery_slots"])
        var deliverySlots: List<RestDeliverySlot?>? = null,

        ) : RootObject() {


    fun toDomain(): DeliverySlotGroup? {
        val name = name.orNullIfBlank() ?: return null
        val groupList = deliverySlots?.mapNotNull { deliveryGroup -> deliveryGroup?.toDomain() }
                ?.takeIf { it.isNotEmpty() }
                ?: return null

        return DeliverySlotGroup(
                name = name,
                deliverySlots = groupList
        )
    }
}
