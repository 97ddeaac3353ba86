/*
 * REST model for a registration consent prompt, with title, image URL, checkbox text and an
 * enabled flag mapped by LoganSquare.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class UserRegistrationConsent {
    @JsonField(name = ["title"])
    var title: String? = null

    @JsonField(name = ["image_url"])
    var imageUrl: String? = null

    @JsonField(name = ["checkbox_text"])
    var checkboxText: String? = null

    /**
     * Stays false when the key is absent from the JSON.
     */
    @JsonField(name = ["enabled"])
    var enabled: Boolean = false
}
