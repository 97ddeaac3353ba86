/*
 * Response payload that adds a list of content sections, read from and written to the JSON key
 * "sections".
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.sections.RestContentSection

@JsonObject
class ResponseCategorySections : Response() {

    @JsonField
    var sections: List<RestContentSection>? = null

}
