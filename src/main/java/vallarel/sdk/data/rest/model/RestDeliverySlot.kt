/*
 * Holds one delivery slot read from JSON and converts it to the domain DeliverySlot.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.deliveryslot.DeliverySlot

@JsonObject
class RestDeliverySlot(
        @JsonField(name = ["id"])
        var id: String? = null,

        @JsonField(name = ["label"])
        var label: String? = null,

        @JsonField(name = ["selected"])
        var selected: Boolean? = false,

        @JsonField(name = ["available"])
        var available: Boolean? = false,

        @JsonField(name = ["shipping_cost_label"])
        var shippingCostLabel: String? = null,

        ) : RootObject() {

    /**
     * Returns null when orNullIfBlank leaves no id or no label. A selected or available value that
     * is null, as the mapper sets for JSON null, becomes false, and the shipping cost label is
     * optional.
     */
    fun toDomain(): DeliverySlot? {
        val id = id.orNullIfBlank() ?: return null
        val label = label.orNullIfBlank() ?: return null

        return DeliverySlot(
                id = id,
                label = label,
                isSelected = selected ?: false,
                isAvailable = available ?: false,
                shippingCostLabel = shippingCostLabel.orNullIfBlank()
        )
    }

}
