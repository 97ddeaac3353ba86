/*
 * Response payload carrying a list of content sections under the key "sections"; it is null when
 * the key is absent or its value is not an array.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.sections.RestContentSection

@JsonObject
class ResponseContentSections : Response() {
    @JsonField
    var sections: List<RestContentSection>? = null
}
