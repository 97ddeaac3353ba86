/*
 * Request data carrying one optional reason string under the key reason.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class FlagReasonRequest(
    @JsonField
    var reason: String? = null
)
