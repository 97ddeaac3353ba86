/*
 * Response listing the Flag objects from the "flags" array, null unless an array arrives.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.Flag

@JsonObject
class ResponseApplicableFlags : Response() {
    @JsonField(name = arrayOf("flags"))
    var flags: ArrayList<Flag>? = null
}
