/*
 * Wraps the REST action attached to a cart line item and converts it into a domain
 * CartLineItemLink.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.cart.CartLineItemLink

@JsonObject
class RestCartLineItemLink(@JsonField(name = ["action"]) var action: RestAction? = null) {
    /**
     * Returns null when action is missing, when its title gives null through orNullIfBlank, or
     * when toAction yields null. Otherwise it pairs that title with the converted action.
     */
    fun toCartLineItemLink(): CartLineItemLink? {
        val title = action?.title
            .orNullIfBlank()
            ?: return null

        return action?.toAction()?.let { action ->
            CartLineItemLink(title, action)
        }
    }
}
