/*
 * One preference item with id, code and applied, all nullable so that a missing key differs from
 * false or empty text.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class ResponseUserPreferencePatchItem : Response() {
    @JsonField
    var id: String? = null

    @JsonField(name = ["code"])
    var code: String? = null

    @JsonField
    var applied: Boolean? = null
}
