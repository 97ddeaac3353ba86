/*
 * Models one saved order: its date, order code, product, shipping and total costs, shop id, nested
 * shop and line items. All fields are nullable, so anything missing from the JSON stays null. The
 * annotations give the snake_case JSON names that the mapper matches.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class SavedOrder : BaseObject {
    //region Fields
    @JsonField
    var date: String? = null

    /**
     * List of lineItems
     */
    @JsonField(name = ["line_items"])
    var lineItems: List<LineItemSavedOrder>? = null

    /**
     * Order's code
     */
    @JsonField(name = ["order_code"])
    var orderCode: String? = null

    /**
     * Total product cost price
     */
    @JsonField(name = ["products_cost"])
    var productsCost: Double? = null

    /**
     * Total shipping cost
     */
    @JsonField(name = ["shipping_cost"])
    var shippingCost: Double? = null

    /**
     * Shop info
     */
    @JsonField
    var shop: Shop? = null

    /**
     * Shop's id
     */
    @JsonField(name = ["shop_id"])
    var shopId: Long? = null

    /**
     * Order's total cost
     */
    @JsonField(name = ["total_cost"])
    var totalCost: Double? = null
    //endregion Fields

    constructor()

    /**
     * Every parameter defaults to null, so any subset can be given by name. The parameter order
     * differs from the field order, and the three Double costs sit side by side, so a positional
     * call can swap them without any error.
     */
    constructor(date: String? = null,
                productsCost: Double? = null,
                shippingCost: Double? = null,
                totalCost: Double? = null,
                shopId: Long? = null,
                orderCode: String? = null,
                lineItems: List<LineItemSavedOrder>? = null,
                shop: Shop? = null) : super() {
        this.date = date
        this.productsCost = productsCost
        this.shippingCost = shippingCost
        this.totalCost = totalCost
        this.shopId = shopId
        this.orderCode = orderCode
        this.lineItems = lineItems
        this.shop = shop
    }
}
