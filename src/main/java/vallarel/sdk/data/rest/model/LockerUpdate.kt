/*
 * Holds a request kind and its list of update entries, bound by LoganSquare to the JSON keys
 * request_type and data.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class LockerUpdate (
    // The kind of request
    @JsonField(name = ["request_type"])
    var requestType: String = "",

    // The update entries
    @JsonField(name = ["data"])
    var data: List<LockerUpdateData> = listOf()
)
