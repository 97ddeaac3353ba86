/*
 * Shop location model filled from JSON by ShopLocation$$JsonObjectMapper. Every constructor
 * parameter has a default, which is what lets that mapper call ShopLocation() and set fields
 * afterwards.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class ShopLocation(
        @JsonField
        var phones: @JvmSuppressWildcards List<String>? = null,

        @JsonField(name = ["pickup_point"])
        var pickupPoint: Boolean = false,

        @JsonField
        var store: Boolean = false,

        @JsonField(name = ["full_address"])
        var fullAddress: String? = null,

        @JsonField
        var lat: Double? = null,

        @JsonField
        var lng: Double? = null,

        @JsonField
        var info: String? = null) : BaseObject()
