/*
 * Carries content sections and recent key phrases on top of the base Response fields.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestRecentKeyPhrase
import vallarel.sdk.data.rest.model.sections.RestContentSection

@JsonObject
class ResponseRecentKeyphrases : Response() {
    @JsonField(name = ["sections"])
    var sections: List<RestContentSection>? = null

    /**
     * Starts empty, but parsing a non-array value sets it to null.
     */
    @JsonField(name = ["keyphrases"])
    var keyphrases: List<RestRecentKeyPhrase>? = emptyList()
}
