/*
 * Holds the location payload: an optional selected address and an optional list of addresses, read
 * from snake_case JSON keys.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestLocationInfo(
    @JsonField(name = ["selected_address"]) var selectedAddress: RestLocationInfoAddress? = null,
    @JsonField(name = ["addresses"]) var addresses: List<RestLocationInfoAddress>? = null
)
