package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotInfo
import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotTerm

@JsonObject
internal class RestDeliverySlotInfo(
    @JsonField(name = ["selected_slot_label"])
    var selectedSlotLabel: String? = null,
    @JsonField(name = ["terms"])
    var terms: List<RestAppliedTerm>? = null
) : RootObject() {

    fun toDeliverySlotInfo(): DeliverySlotInfo? {
        // A blank or missing label means no slot info at all.
        val label = selectedSlotLabel.orNullIfBlank() ?: return null
        return DeliverySlotInfo(
            label = label,
            terms = terms?.mapNotNull {
                // A term with a blank key or value returns null from the whole method, not just
                // from the lambda, so one bad term drops the entire slot info.
                val key = it?.key.orNullIfBlank() ?: return null
                val value = it?.value.orNullIfBlank() ?: return null
                DeliverySlotTerm(key = key, value = value)
            } ?: listOf()
        )
    }
}
