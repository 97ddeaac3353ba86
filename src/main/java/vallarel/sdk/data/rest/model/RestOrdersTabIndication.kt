package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.domain.entities.order.OrdersTabIndication

/**
 * Represents the API response of an orders tab indication.
 *
 * @param color is the color to indicate tabs.
 */
@JsonObject
class RestOrdersTabIndication(
    @JsonField(name = ["color"])
    var color: RestColor? = null,
) {

    /**
     * Converts and returns this contents of this object as an [OrdersTabIndication].
     *
     * @return null if an object can't be created because of missing required contents.
     */
    internal fun toOrdersTabIndication(): OrdersTabIndication? =
        color?.toThemedHexColor()?.let { OrdersTabIndication(it) }
}
