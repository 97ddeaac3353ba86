/*
 * JSON model that adds nullable date and label strings to the RootObject fields; keys missing from
 * the JSON leave them null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class CourierPickupInfo : RootObject() {
    @JsonField(name = arrayOf("date"))
    var date: String? = null
    @JsonField(name = arrayOf("label"))
    var label: String? = null
}
