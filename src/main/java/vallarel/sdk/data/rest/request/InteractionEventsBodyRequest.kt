/*
 * Request body for sending a batch of interaction events, with an optional send time, a location
 * string and a list of event maps.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class InteractionEventsBodyRequest(
    @JsonField(name = ["dispatched_at"])
    var dispatchedAt: Long? = null,
    @JsonField(name = ["site_location"])
    var siteLocation: String? = null,
    @JsonField(name = ["events"])
    var events: List<Map<String, Any?>?>? = null
)
