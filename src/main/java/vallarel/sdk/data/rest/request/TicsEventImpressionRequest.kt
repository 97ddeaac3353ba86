/*
 * One impression event, with a tag and a tsec number. The annotations carry no names, so the JSON
 * keys are the property names tag and tsec.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class TicsEventImpressionRequest(
    @JsonField
    var tag: String = "",

    @JsonField
    var tsec: Long = 0
)
