/*
 * Holds the price fields of a product box as received over REST and turns them into a
 * ProductBoxPriceBox.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import app.home.sections.ValueFilterMode
import vallarel.sdk.domain.entities.product.ProductBoxPriceBox
import vallarel.sdk.domain.entities.section.Price
import app.domain.util.orNullIfBlank

@JsonObject
class RestProductBoxPriceInfo(
    @JsonField(name = ["price"]) var price: Double? = null,
    @JsonField(name = ["formatted_price"]) var formattedPrice: String? = null,
    @JsonField(name = ["base_price"]) var basePrice: Double? = null,
    @JsonField(name = ["formatted_base_price"]) var formattedBasePrice: String? = null,
    @JsonField(name = ["badge_list"]) var badges: List<RestBadge?>? = null,
) {
    /**
     * Blank formatted strings are passed as null and the value type is always UNKNOWN; a null from
     * createPrice makes the result null. Null badges and badges whose toThemedBadge is null are
     * dropped, and a missing list becomes empty.
     */
    fun toProductBoxPriceBox(): ProductBoxPriceBox? =
        Price.factory.createPrice(
            value = price,
            initialValue = basePrice,
            formattedValue = formattedPrice.orNullIfBlank(),
            formattedInitialValue = formattedBasePrice.orNullIfBlank(),
            valueType = ValueFilterMode.UNKNOWN,
        )?.let { price ->
            ProductBoxPriceBox(
                price = price,
                badges = badges?.mapNotNull { it?.toThemedBadge() } ?: emptyList(),
            )
        }
}
