/*
 * Holds the info block of an additional service as LoganSquare reads it and converts it to the
 * domain AdditionalServiceInfo.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.cart.AdditionalServiceInfo

@JsonObject
class RestAdditionalServiceInfo(
    @JsonField(name = ["display_text"])
    var displayText: String? = null,
    @JsonField(name = ["title"])
    var title: String? = null,
    @JsonField(name = ["content"])
    var content: String? = null,
) : RootObject() {

    fun toAdditionalServiceInfo(): AdditionalServiceInfo? {
        // All three strings are required. If orNullIfBlank turns any of them to null, the function
        // returns null instead of a partial info.
        return AdditionalServiceInfo(
            displayText = displayText.orNullIfBlank() ?: return null,
            title = title.orNullIfBlank() ?: return null,
            content = content.orNullIfBlank() ?: return null,
        )
    }

}
