/*
 * Response subtype with one optional upload descriptor, kept in JSON under the key "video" and
 * left out when null.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestVideoUploadUrl

@JsonObject
class ResponseVideoUploadUrl : Response() {

    @JsonField(name = ["video"])
    var video: RestVideoUploadUrl? = null
}
