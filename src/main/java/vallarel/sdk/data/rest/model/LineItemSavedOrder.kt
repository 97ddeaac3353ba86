/*
 * Holds one saved line item's name, quantity, price, image and sku id. Each is nullable, so a
 * field missing from the JSON stays null. The mapper uses the no-argument constructor and then
 * fills the fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class LineItemSavedOrder : BaseObject {
    //region Fields
    @JsonField
    var name: String? = null

    @JsonField
    var quantity: Int? = null

    @JsonField
    var price: Double? = null

    @JsonField(name = ["image"])
    var image: String? = null

    @JsonField(name = ["sku_id"])
    var skuId: Long? = null
    //endregion Fields

    constructor()

    constructor(name: String? = null,
                quantity: Int? = null,
                price: Double? = null,
                image: String? = null,
                skuId: Long? = null) : super() {
        this.name = name
        this.quantity = quantity
        this.price = price
        this.image = image
        this.skuId = skuId
    }
}
