/*
 * Response subtype holding an optional list of RestContentSection, read from and written to the
 * JSON key "sections".
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.sections.RestContentSection

@JsonObject
class ResponseEcommerceOrders : Response() {
    @JsonField(name = ["sections"])
    var sections: List<RestContentSection>? = null
}
