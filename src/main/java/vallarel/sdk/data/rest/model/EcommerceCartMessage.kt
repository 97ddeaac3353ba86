/*
 * Holds the title and description read from JSON. toCartCheckoutMessage returns null unless both
 * are present; for example, a missing title gives null. Otherwise it builds a CartCheckoutMessage
 * with the title first.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.domain.entities.cart.CartCheckoutMessage

@JsonObject
class EcommerceCartMessage : RootObject() {
    @field:JsonField(name = ["description"]) var description: String? = null
    @field:JsonField(name = ["title"]) var title: String? = null

    fun toCartCheckoutMessage(): CartCheckoutMessage? =
        CartCheckoutMessage(
            title ?: return null,
            description ?: return null
        )
}
