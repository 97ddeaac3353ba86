/*
 * Carries the legal warranty details as four optional strings read from the matching JSON keys.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class EcommerceLegalWarrantyDetails(
    @JsonField(name = ["label"]) var label: String? = null,
    @JsonField(name = ["text"]) var text: String? = null,
    @JsonField(name = ["icon"]) var icon: String? = null,
    @JsonField(name = ["link"]) var link: String? = null
) : RootObject()
