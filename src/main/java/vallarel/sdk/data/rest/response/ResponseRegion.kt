/*
 * Response subclass carrying one optional region, keyed "region" in JSON.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestRegionInfo

@JsonObject
class ResponseRegion(
    @field:JsonField(name = ["region"])
    var region: RestRegionInfo? = null
) : Response()
