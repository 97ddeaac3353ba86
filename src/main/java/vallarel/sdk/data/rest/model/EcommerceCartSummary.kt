/*
 * Holds a cart summary as read from JSON. It has numeric costs, text versions of amounts, coupon
 * and promotion details, and nested objects for captions, badges, labels and messages. The
 * @JsonField annotations give each property's JSON key, and the companion mapper reads and writes
 * the properties under those keys. Properties typed non-null get a value even when their key is
 * absent, so a missing cost reads as 0.0 and a missing flag as false.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.data.rest.model.components.RestText

@JsonObject
class EcommerceCartSummary : RootObject() {

    /**
     * A plain Double: an absent key or a JSON null leaves 0.0, and the mapper always writes this
     * value, so zero cannot be told apart from missing.
     */
    @JsonField(name = ["product_cost"])
    var productCost: Double = 0.toDouble()

    @JsonField(name = ["formatted_product_cost"])
    var formattedProductCost: String? = null

    @JsonField(name = ["shipping_cost"])
    var shippingCost: Double = 0.toDouble()

    @JsonField(name = ["formatted_shipping_cost"])
    var formattedShippingCost: String? = null

    @JsonField(name = ["total_cost"])
    var totalCost: Double = 0.toDouble()

    @JsonField(name = ["formatted_total_cost"])
    var formattedTotalCost: String? = null

    /**
     * Nullable, so three states survive a round trip: true, false, and absent, which is neither
     * read nor written.
     */
    @JsonField(name = ["coupon_applied"])
    var couponApplied: Boolean? = null

    @JsonField(name = ["coupon_discount"])
    var couponDiscount: Double? = null

    @JsonField(name = ["formatted_coupon_discount"])
    var formattedCouponDiscount: String? = null

    @JsonField(name = ["coupon_code"])
    var couponCode: String? = null

    @JsonField(name = ["coupon_percentage"])
    var couponPercentage: Double? = null

    /**
     * The mapper truncates a fractional JSON number when reading, so 2.7 is stored as 2.
     */
    @JsonField(name = ["shop_count"])
    var shopCount: Int = 0

    @JsonField(name = ["zero_shipping_cost"])
    var zeroShippingCost: Boolean = false

    @JsonField(name = ["shipping_cost_after_discount"])
    var shippingCostAfterDiscount: Double = 0.toDouble()

    @JsonField(name = ["formatted_shipping_cost_after_discount"])
    var formattedShippingCostAfterDiscount: String? = null

    @JsonField(name = ["promo_campaign"])
    var promoCampaign: String? = null

    @JsonField(name = ["promo_discount_amount"])
    var promoDiscountAmount: Double? = null

    @JsonField(name = ["formatted_promo_discount_amount"])
    var formattedPromoDiscountAmount: String? = null

    @JsonField(name = ["shipping_caption"])
    var shippingCaption: CartShippingCaption? = null

    @JsonField(name = ["shipping_explanation_modal"])
    var shippingExplanationModal: ShippingExplanationSummary? = null

    @JsonField(name = ["delivery_promise"])
    var deliveryPromise: DeliveryPromise? = null

    /**
     * Kept as text even though shopCount is an Int. A numeric JSON value is read as its digits,
     * for example 3 becomes "3".
     */
    @JsonField(name = ["shipment_count"])
    var shipmentCount: String? = null

    @JsonField(name = ["loyalty_points_label"])
    var loyaltyPointsLabel: String? = null

    @JsonField(name = ["loyalty_points_tooltip"])
    var loyaltyPointsTooltip: String? = null

    @JsonField(name = ["loyalty_points_badge"])
    var loyaltyPointsBadge: RestBadge? = null

    @JsonField(name = ["plus_bundle_promo"])
    var plusBundlePromo: RestPlusBundlePromo? = null

    @JsonField(name = ["additional_services_label"])
    var additionalServicesLabel: String? = null

    @JsonField(name = ["additional_services_price"])
    var additionalServicesPrice: Double? = null

    @JsonField(name = ["formatted_additional_services_price"])
    var formattedAdditionalServicesPrice: String? = null

    @JsonField(name = ["message"])
    var message: RestCheckoutMessage? = null

    /**
     * False by default. The mapper also reads a JSON null as false and always writes this flag.
     */
    @JsonField(name = ["allows_to_proceed_to_checkout"])
    var allowsToProceedToCheckout: Boolean = false

    @JsonField(name = ["packaging_label"])
    var packagingLabel: RestText? = null

    @JsonField(name = ["packaging_cost"])
    var packagingCost: Double? = null

    @JsonField(name = ["formatted_packaging_cost"])
    var formattedPackagingCost: String? = null

    @JsonField(name = ["delivery_address"])
    var deliveryAddress: String? = null

    @JsonField(name = ["shipping_cost_extra"])
    var shippingCostExtra: RestText? = null

    @JsonField(name = ["shipping_cost_label"])
    var shippingCostLabel: RestText? = null

    @JsonField(name = ["shipping_section"])
    var shippingSection: RestPlusShippingSection? = null

    /*
     * Price adjustment related fields
     */
    @JsonField(name = ["price_adjustment_reserve_label"])
    var priceAdjustmentReserveLabel: RestText? = null

    /**
     * Stored as received. Nothing in this class derives it from priceAdjustmentReserve, so the two
     * values are not kept in step.
     */
    @JsonField(name = ["formatted_price_adjustment_reserve"])
    var formattedPriceAdjustmentReserve: String? = null

    @JsonField(name = ["price_adjustment_reserve"])
    var priceAdjustmentReserve: Double? = null

    /**
     * exists is always written. The plusBundleAttached flag below is nullable but starts as false,
     * so a fresh instance writes false for it. It is left out of the output only after a JSON null
     * or an explicit null assignment.
     */
    @JsonField(name = ["exists"])
    var exists: Boolean = false

    // Is Plus bundle contained in the cart
    @JsonField(name = ["plus_bundle_attached"])
    var plusBundleAttached: Boolean? = false
}
