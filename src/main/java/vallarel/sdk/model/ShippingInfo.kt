/*
 * Model for shipping settings: two flags that default to false and two nested objects that stay
 * null when the JSON lacks them.
 */
package vallarel.sdk.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class ShippingInfo(

        @JsonField(name = arrayOf("plus_enabled"))
        var plusEnabled: Boolean = false,

        @JsonField(name = arrayOf("plus_logo_visible"))
        var plusLogoVisible: Boolean = false,

        @JsonField(name = arrayOf("shipping_caption"))
        var shippingCaption: ShippingCaption? = null,

        @JsonField(name = arrayOf("plus_promo_banner"))
        var plusPromoBanner: PlusPromoBanner? = null

) : RootObject()
