/*
 * Response subtype that adds one optional content section, which its mapper reads from and writes
 * to the JSON key "section".
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.sections.RestContentSection

@JsonObject
class ResponseUserPreferenceSuccess : Response() {

    @JsonField
    var section: RestContentSection? = null
}
