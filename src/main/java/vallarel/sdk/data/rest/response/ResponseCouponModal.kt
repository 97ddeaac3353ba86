/*
 * Response payload carrying a coupon redemption under the JSON key "coupon_redemption"; it stays
 * null until a parse sets it.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestCouponRedemption

@JsonObject
class ResponseCouponModal : Response() {

    @JsonField(name = arrayOf("coupon_redemption"))
    var couponRedemption: RestCouponRedemption? = null

}
