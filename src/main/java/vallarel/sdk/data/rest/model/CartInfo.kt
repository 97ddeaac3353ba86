/*
 * Cart quantity model: the two counts default to 0, while stock stays null until the JSON supplies
 * a number.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class CartInfo : BaseObject() {
    @JsonField(name = ["max_quantity"])
    var maxQuantity = 0

    @JsonField(name = ["current_quantity"])
    var currentQuantity = 0

    @JsonField(name = ["stock"])
    var stock: Int? = null
}
