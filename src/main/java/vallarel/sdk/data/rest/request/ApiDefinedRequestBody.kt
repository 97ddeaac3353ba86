/*
 * Request body whose api_defined_body is a free-form, string-keyed map of nullable values, given
 * at construction or empty; it is open so that AppDefinedRequestBody can extend it.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
open class ApiDefinedRequestBody(
    data: HashMap<String, Any?> = HashMap()
) {
    @JsonField(name = ["api_defined_body"])
    var apiDefinedBody: HashMap<String, Any?> = data
}
