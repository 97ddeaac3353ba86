/*
 * Response that carries one content section under the JSON key "section"; it stays null when the
 * key is absent.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.data.rest.model.sections.RestContentSection

@JsonObject
internal class ResponseHomeSection : Response() {
    @JsonField
    var section: RestContentSection? = null
}
