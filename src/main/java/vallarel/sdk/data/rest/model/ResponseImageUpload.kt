/*
 * Response subclass that adds one optional filename field, read from the JSON key filename.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class ResponseImageUpload constructor(
    @JsonField(name = ["filename"]) var filename: String? = null
) : vallarel.sdk.data.rest.response.Response()
