/*
 * Request for flagging a short video, wrapping an optional FlagReasonRequest.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class FlagShortVideoRequest(
    @JsonField
    var flag: FlagReasonRequest? = null
)
