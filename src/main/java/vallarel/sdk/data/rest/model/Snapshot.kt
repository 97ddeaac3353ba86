package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Holds snapshot details.
 */
@JsonObject
class Snapshot : BaseObject() {
    /**
     * The min price of SKU
     */
    @JsonField(name = ["price_min"])
    var priceMin: Double? = null

    /**
     * The latest price of SKU
     */
    @JsonField(name = ["latest_price"])
    var latestPrice: Double? = null

    /**
     * The change rate of SKU price
     */
    @JsonField(name = ["change_rate"])
    var changeRate: Double? = null

    /**
     *  If is from threshold
     */
    @JsonField(name = ["from_threshold"])
    var fromThreshold: Boolean? = null

    /**
     * Key is "ids" because no name is given; list entries may be null when the JSON array holds
     * nulls.
     */
    @JsonField
    var ids: List<Int?>? = null
}
