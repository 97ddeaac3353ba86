/*
 * Holds one parsed header and converts it to the domain AdditionalServiceHeader. The result is
 * null unless both title and content hold non-blank text.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.cart.AdditionalServiceHeader
import utils.nonBlankOrNull

@JsonObject
class RestAdditionalServicesHeader(
    @JsonField(name = ["title"])
    var title: String? = null,
    @JsonField(name = ["content"])
    var content: String? = null
) : RootObject() {
    /**
     * A null or blank title makes return null exit before content is checked.
     */
    fun toAdditionalServiceHeader(): AdditionalServiceHeader? = AdditionalServiceHeader(
        title = title?.nonBlankOrNull() ?: return null,
        content = content?.nonBlankOrNull() ?: return null
    )
}
