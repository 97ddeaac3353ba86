/*
 * Response holding privacy sections under "sections"; it starts as an empty list, so an absent key
 * leaves it empty, not null.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.data.rest.model.PrivacySection

@JsonObject
internal class ResponsePrivacySections : Response() {
    @JsonField
    var sections: List<PrivacySection>? = emptyList()
}
