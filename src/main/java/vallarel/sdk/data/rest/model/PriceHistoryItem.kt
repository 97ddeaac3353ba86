/*
 * One price history entry with a numeric price, a formatted price, a date string and a shop name,
 * built on BaseObject.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class PriceHistoryItem : BaseObject() {
    /**
     * A JSON null resets date to null, while shopName keeps its "" default through the mapper.
     */
    @JsonField
    var price: Double = 0.toDouble()
    @JsonField
    var formattedPrice: String? = null
    @JsonField
    var date: String? = ""
    @JsonField(name = ["shop_name"])
    var shopName: String = ""
}
