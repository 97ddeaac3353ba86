/*
 * Holds the coupon section of an e-commerce cart as read from JSON; each property is nullable and
 * stays null when its key is absent. It extends RootObject, and the generated mapper handles those
 * inherited fields through the RootObject mapper.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction

@JsonObject
class RestEcommerceCartCoupons : RootObject() {

    /**
     * Bound to the JSON key coupons_list, not coupons.
     */
    @JsonField(name = ["coupons_list"])
    var coupons: List<RestEcommerceCartCouponItem?>? = null

    @JsonField(name = ["enabled_coupons_count"])
    var enabledCouponsCount: Int? = null

    @JsonField(name = ["input_title"])
    var inputTitle: String? = null

    @JsonField(name = ["expanded"])
    var expanded: Boolean? = null

    @JsonField(name = ["icon_url"])
    var iconUrl: String? = null

    @JsonField(name = ["icon_url_dark"])
    var iconUrlDark: String? = null

    @JsonField(name = ["action"])
    var action: RestAction? = null

    @JsonField(name = ["title"])
    var title: String? = null
}
