/*
 * Response payload carrying a single content section under the JSON key "section".
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.sections.RestContentSection

@JsonObject
class ResponseContentSection : Response() {
    @JsonField
    var section: RestContentSection? = null
}
