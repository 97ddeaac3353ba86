package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Represents a sub order.
 */
@JsonObject
class SubOrder : BaseObject() {
    /**
     * Order's cost for all product items
     */
    @field:JsonField(name = ["product_cost"])
    var productCost = 0.0

    /**
     * Cost of cash on delivery
     */
    @field:JsonField(name = ["cash_on_delivery_cost"])
    var cashOnDeliveryCost = 0.0

    /**
     * Cost of shipping
     */
    @field:JsonField(name = ["shipping_cost"])
    var shippingCost = 0.0

    /**
     * Total cost of the Sub Order
     */
    @field:JsonField(name = ["total_cost"])
    var totalCost = 0.0

    /**
     * Whether the payment summary should be shown
     */
    @field:JsonField(name = ["show_payment_summary"])
    var showPaymentSummary = false

    /**
     * Sub Order timeline info
     */
    @field:JsonField(name = ["timeline_info"])
    var timeLineInfo: TimeLineInfo? = null

    /**
     * Header of the additional services section
     */
    @field:JsonField(name = ["additional_services_section"])
    var additionalServicesSection: RestAdditionalServicesHeader? = null
    /**
     * Badge of the SubOrder
     */
    @field:JsonField(name = ["badge"])
    var badge: RestBadge? = null

    /**
     * Reference to the Shop representing this SubOrder
     */
    @field:JsonField(name = ["shop_info"])
    var shopInfo: RestShopInfo? = null

    /**
     * Stays -1 when the response has no "shop_id" key, so -1 marks an unknown shop rather than a
     * real id.
     */
    @field:JsonField(name = ["shop_id"])
    var shopId = -1L

    /**
     * The name of the shop this order belongs to
     */
    @field:JsonField(name = ["shop_name"])
    var shopName: String? = ""

    /**
     * Items added to the order
     */
    @field:JsonField(name = ["line_items"])
    var lineItems: List<LineItem> = ArrayList()

    /**
     * Starts as an empty TrackingInfo, which the mapper keeps when "tracking_info" is not a JSON
     * object.
     */
    @field:JsonField(name = ["tracking_info"])
    var trackingInfo: TrackingInfo = TrackingInfo()

    /**
     * The status code of the order
     */
    @field:JsonField(name = ["status_code"])
    var statusCode: String? = ""

    /**
     * The status of the order
     */
    @field:JsonField(name = ["status"])
    var status: String? = ""

    /**
     * Defaults to an empty AdjustmentsDiscount; a JSON null or non-object value replaces it with
     * null.
     */
    @field:JsonField(name = ["product_cost_adjustment"])
    var productCostAdjustment: AdjustmentsDiscount? = AdjustmentsDiscount()

    /**
     * Courier pickup information
     */
    @field:JsonField(name = ["courier_pickup_info"])
    var courierPickupInfo: CourierPickupInfo = CourierPickupInfo()

    /**
     * The link of the shipment's invoice; empty: none
     */
    @field:JsonField(name = ["invoice_url"])
    var invoiceUrl: String? = ""
}
