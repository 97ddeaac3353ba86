/*
 * Extends ApiDefinedRequestBody with a second free-form map, app_defined_body, which starts empty;
 * both maps are sent together in one JSON object.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class AppDefinedRequestBody : ApiDefinedRequestBody() {
    @JsonField(name = ["app_defined_body"])
    var appDefinedBody: HashMap<String, Any?> = HashMap()
}
