/*
 * Turns a parsed buying option into the domain CartBuyingOption, or null when a required piece is
 * missing.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.cart.CartBuyingOption

@JsonObject
class RestCartBuyingOption(
    @JsonField(name = ["proposal_id"]) var proposalId: Long? = null,
    @JsonField(name = ["title"]) var title: RestText? = null,
    @JsonField(name = ["description"]) var description: RestText? = null,
    @JsonField(name = ["disabled"]) var disabled: Boolean? = null,
    @JsonField(name = ["badge"]) var badge: RestBadge? = null
) {
    /**
     * Returns null when proposalId, title or description is absent or its text conversion gives
     * null, while the badge stays optional. isEnabled inverts disabled and defaults to true, so
     * disabled=true gives false and a missing flag gives true.
     */
    fun toCartBuyingOption(): CartBuyingOption? {
        proposalId ?: return null
        val title = title?.toProgressiveText() ?: return null
        val description = description?.toProgressiveText() ?: return null
        return CartBuyingOption(
            proposalId = proposalId!!,
            title = title,
            description = description,
            isEnabled = disabled?.not() ?: true,
            badge = badge?.toThemedBadge()
        )
    }
}
