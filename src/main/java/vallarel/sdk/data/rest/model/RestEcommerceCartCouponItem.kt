/*
 * Declares the cart coupon item model that LoganSquare fills from JSON, with each property tied to
 * the key named in its @JsonField annotation. All properties are nullable and start as null, so
 * any key missing from the JSON leaves its property null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText

@JsonObject
class RestEcommerceCartCouponItem : RootObject() {

    @JsonField(name = ["discount"])
    var discount: RestText? = null

    @JsonField(name = ["expiration"])
    var expiration: RestText? = null

    @JsonField(name = ["action"])
    var action: RestAction? = null

    @JsonField(name = ["discount_background_color"])
    var discountBackgroundColor: RestColor? = null

    @JsonField(name = ["description"])
    var description: RestText? = null

    @JsonField(name = ["logo_icon"])
    var logoIcon: RestIcon? = null

    @JsonField(name = ["code_caption"])
    var codeCaption: RestText? = null

    @JsonField(name = ["footer_caption"])
    var footerCaption: RestText? = null

    @JsonField(name = ["background_color"])
    var backgroundColor: RestColor? = null

    @JsonField(name = ["logo_background_color"])
    var logoBackgroundColor: RestColor? = null

    /**
     * Bound to the JSON key is_selected rather than selected; null means the key was absent or
     * held JSON null.
     */
    @JsonField(name = ["is_selected"])
    var selected: Boolean? = null
}
