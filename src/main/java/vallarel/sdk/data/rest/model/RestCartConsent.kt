/*
 * Turns a parsed consent into the domain CartConsent, rejecting it when type or title is blank.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.cart.CartConsent
import app.domain.util.orNullIfBlank

@JsonObject
class RestCartConsent(
    @JsonField var type: String? = null,
    @JsonField var title: String? = null,
    @JsonField(name = ["is_selected"]) var selected: Boolean = false
) {
    fun toCartConsent(): CartConsent? {
        val type = type.orNullIfBlank() ?: return null
        val title = title.orNullIfBlank() ?: return null
        return CartConsent(type, title, selected)
    }
}
