/*
 * Plain LoganSquare model in which every field is nullable, so an absent or null JSON value leaves
 * that field null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class LoyaltyRedemptionPillar : RootObject() {

    @JsonField(name = ["disabled"])
    var disabled: Boolean? = null

    @JsonField(name = ["coupon_value"])
    var couponValue: String? = null

    @JsonField(name = ["text"])
    var text: String? = null

    @JsonField(name = ["points_cost"])
    var pointsCost: Int? = null
}
