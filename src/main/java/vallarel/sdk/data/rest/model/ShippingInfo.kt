/*
 * Holds shipping flags that its $$JsonObjectMapper reads and writes: three plus-related booleans,
 * plus an optional nested ShippingCaption and PlusPromoBanner.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * The booleans default to false, so a key missing from the input reads as false.
 */
@JsonObject
class ShippingInfo(
        @JsonField(name = ["plus_enabled"])
        open var plusEnabled: Boolean = false,

        @JsonField(name= ["plus_logo_visible"])
        open var plusLogoVisible: Boolean = false,

        @JsonField(name= ["shipping_caption"])
        open var shippingCaption: ShippingCaption? = null,

        @JsonField(name = ["plus_promo_banner"])
        open var plusPromoBanner: PlusPromoBanner? = null,

        @JsonField(name=["plus_available"])
        open var plusAvailable: Boolean = false) : RootObject()
