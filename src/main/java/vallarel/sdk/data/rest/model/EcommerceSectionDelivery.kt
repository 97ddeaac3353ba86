/*
 * Carries a delivery label and time as optional strings.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class EcommerceSectionDelivery(
    @JsonField(name = ["label"]) var label: String? = null,
    @JsonField(name = ["time"]) var time: String? = null
) : RootObject()
