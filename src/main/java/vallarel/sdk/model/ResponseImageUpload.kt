/*
 * Response subtype carrying an optional filename under the JSON key "filename", read and written
 * by its generated mapper.
 */
package vallarel.sdk.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.response.Response

@JsonObject
class ResponseImageUpload : Response {

    @JsonField(name = ["filename"])
    var filename: String? = null

    constructor(filename: String? = null) : super() {
        this.filename = filename
    }

    /**
     * The JSON mapper's parse calls this to create the empty instance it fills.
     */
    constructor()
}
