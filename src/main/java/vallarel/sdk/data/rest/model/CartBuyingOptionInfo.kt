/*
 * Holds the raw buying option fields read from JSON and converts them into the domain
 * CartBuyingOption for a given proposal.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.cart.CartBuyingOption
import utils.orNull

/**
 * Model object which represents a buying option info.
 */
@JsonObject
class CartBuyingOptionInfo {

    @JsonField(name = ["label"]) var label: String? = null
    @JsonField(name = ["sublabel"]) var sublabel: String? = null
    @JsonField(name = ["icon"]) var icon: String? = null
    @JsonField(name = ["total_cost"]) var totalCost: String? = null

    /**
     * Returns null without building anything when orNull() gives null for label or totalCost; icon
     * and sublabel are not passed on.
     */
    fun toCartBuyingOption(proposalId: Long): CartBuyingOption? {
        return CartBuyingOption(
            proposalId = proposalId,
            label = label.orNull() ?: return null,
            totalCost = totalCost.orNull() ?: return null,
            null
        )
    }
}
