/*
 * Extends RootObject with three tracking strings, which start empty rather than null, and the
 * trackingUrlActive flag, false by default, each mapped to a snake_case JSON key.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject class TrackingInfo : RootObject() {

    @JsonField(name = arrayOf("tracking_url_active"))
    var trackingUrlActive: Boolean = false

    @JsonField(name = arrayOf("tracking_url"))
    var trackingUrl: String? = ""

    @JsonField(name = arrayOf("tracking_number"))
    var trackingNumber: String? = ""

    @JsonField(name = arrayOf("courier_name"))
    var courierName: String? = ""
}
