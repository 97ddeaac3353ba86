/*
 * Wraps a list of AdditionalServiceRequest entries under additional_services, starting as an empty
 * list.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class AdditionalServicesRequest {
    @JsonField(name = ["additional_services"])
    var additionalServices: ArrayList<AdditionalServiceRequest> = ArrayList()
}
