package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.domain.entities.cart.CartSavedItemsInfo

/**
 * Rest model representing the information of saved line items
 */
@JsonObject
class RestSavedLineItemsInfo(

    @JsonField(name = ["count"])
    var count: Int? = null,

    @JsonField(name = ["previews"])
    var previews: List<RestSavedLineItemPreview>? = null

) : RootObject() {

    /**
     * Converts REST model into [CartSavedItemsInfo] domain entity
     * @return null if REST model is invalid
     */
    fun toCartSavedItemsInfo(): CartSavedItemsInfo? {
        // A missing count or previews list makes the whole info null, but invalid previews are
        // only dropped. For example, 3 previews with one bad URL give a list of 2 while count
        // stays as sent.
        val count = this.count ?: return null
        return CartSavedItemsInfo(
            count,
            previews?.mapNotNull { it.toCartPreview() } ?: return null
        )
    }

}
