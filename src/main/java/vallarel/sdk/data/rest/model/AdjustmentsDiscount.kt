package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Every field is nullable because the server may leave any of them out.
 */
@JsonObject
class AdjustmentsDiscount : BaseObject() {
    /**
     * The sign of this adjustment
     */
    @JsonField(name = ["sign"])
    var sign: String? = null

    /**
     * The label of this amount
     */
    @JsonField(name = ["label"])
    var label: String? = null

    /**
     * The description of this adjustment
     */
    @JsonField(name = ["description"])
    var description: String? = null

    /**
     * The amount of this adjustment
     */
    @JsonField(name = ["amount"])
    var amount: Double? = null

}
