/*
 * Response holding a list of content sections under the JSON key "sections"; null when absent or
 * not an array.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.data.rest.model.sections.RestContentSection

@JsonObject
internal class ResponseHomeSections : Response() {
    @JsonField
    var sections: List<RestContentSection>? = null
}
