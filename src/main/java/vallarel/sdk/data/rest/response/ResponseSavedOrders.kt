package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.data.rest.model.SavedOrder

/**
 * Response for Get Saved Orders
 */
@JsonObject
class ResponseSavedOrders : Response() {
    /**
     * List of saved orders
     */
    @JsonField(name = ["saved_orders"])
    var savedOrders: List<SavedOrder>? = null
}
