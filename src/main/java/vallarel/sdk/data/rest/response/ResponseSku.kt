/*
 * Adds a nullable Sku and a nullable list of content sections to the Response fields. The mapper
 * uses "sku" and "sections" as their keys.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.Sku
import vallarel.sdk.data.rest.model.sections.RestContentSection

@JsonObject
class ResponseSku : Response() {

    @JsonField
    var sku: Sku? = null
    @JsonField(name = arrayOf("sections"))
    var sections: List<RestContentSection>? = null
}
