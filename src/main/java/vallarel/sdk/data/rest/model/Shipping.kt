package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.section.Price

@JsonObject
class Shipping(
        @JsonField var free: Boolean? = false,
        @JsonField(name = ["free_from"]) var freeFrom: Double? = 0.0,
        @JsonField(name = ["free_from_info"]) var freeFromInfo: String? = "",
        @JsonField(name = ["min_price"]) var minPrice: String? = "",
        @JsonField(name = ["formatted_min_price"]) var formattedMinPrice: String? = "",
        @JsonField(name = ["shipping_cost_enabled"]) var shippingCostEnabled: Boolean? = false
): RootObject() {

    /**
     * Nulls fall back to false, 0.0 or "", so the domain object has no null flags or amounts.
     */
    fun toDomainShipping(): vallarel.sdk.domain.entities.shop.Shipping {
        return vallarel.sdk.domain.entities.shop.Shipping(
            this.free ?: false,
            this.freeFrom ?: 0.0,
            this.freeFromInfo ?: "",
            Price.factory.createPrice(
                minPrice?.toDoubleOrNull(),
                formattedValue = formattedMinPrice?.orNullIfBlank()
            ),
            this.shippingCostEnabled ?: false
        )
    }
}
