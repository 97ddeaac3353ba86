/*
 * Batch of analytics events for one request. impressions keeps its property name as the JSON key,
 * while click and brandClick are sent under the short keys stm and adv_s.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class TicsEventsBodyRequest(
    @JsonField
    var impressions: List<TicsEventImpressionRequest>? = null,

    @JsonField(name = ["stm"])
    var click: String? = null,

    @JsonField(name = ["adv_s"])
    var brandClick: String? = null
)
