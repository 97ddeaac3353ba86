/*
 * Response payload carrying a short video under the JSON key "short_video", alongside Response's
 * own fields.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestShortVideo

@JsonObject
class ResponseDeleteShortVideo : Response() {

    @JsonField(name = arrayOf("short_video"))
    var shortVideo: RestShortVideo? = null

}
