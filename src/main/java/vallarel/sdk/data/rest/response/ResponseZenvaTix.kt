/*
 * Response subtype whose zenvaTix list holds the "staging_servers" strings; the list starts empty,
 * so it is never null.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/** Staging servers response. */
@JsonObject
class ResponseZenvaTix : Response() {
    @JsonField(name = arrayOf("staging_servers"))
    var zenvaTix: List<String> = emptyList()
}
