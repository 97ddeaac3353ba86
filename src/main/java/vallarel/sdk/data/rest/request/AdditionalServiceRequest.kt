/*
 * Describes one additional service by a numeric id that starts at 0, with a nullable selection
 * flag that starts as false.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class AdditionalServiceRequest {
    @JsonField(name = ["id"])
    var serviceId: Long = 0

    @JsonField(name = ["is_selected"])
    var selected: Boolean? = false
}
