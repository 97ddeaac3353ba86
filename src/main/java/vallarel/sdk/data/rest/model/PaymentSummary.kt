/*
 * Holds the cost breakdown of a payment as doubles, plus optional installment details. Every
 * amount defaults to 0.0, so a key missing from the JSON reads as zero and never as null. Only
 * installments can be null, and that happens when the key is absent.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Fields are declared in the class body rather than the constructor, so the mapper builds an
 * instance with the no-arg constructor and then sets each field.
 */
@JsonObject
class PaymentSummary : RootObject() {
    @JsonField(name = ["shipping_cost"])
    var shippingCost: Double = 0.0

    @JsonField(name = ["loyalty_discount_amount"])
    var loyaltyDiscountAmount: Double = 0.0

    @JsonField(name = ["free_shipping_amount"])
    var freeShippingAmount: Double = 0.0

    @JsonField(name = ["effective_coupon_discount"])
    var effectiveCouponDiscount: Double = 0.0

    @JsonField(name = ["promo_discount_amount"])
    var promoDiscountAmount: Double = 0.0

    @JsonField(name = ["total_charged"])
    var totalCharged: Double = 0.0

    @JsonField(name = ["total_refunds"])
    var totalRefunds: Double = 0.0

    @JsonField(name = ["total_after_refunds"])
    var totalAfterRefunds: Double = 0.0

    @JsonField(name = ["cash_on_delivery_cost"])
    var cashOnDeliveryCost: Double = 0.0

    @JsonField(name = ["replacement_discount_amount"])
    var replacementDiscountAmount: Double = 0.0

    /**
     * Installments is nullable, and its mapper leaves it null when the key is absent or its value
     * is not an object.
     */
    @JsonField(name = ["installments"])
    var installments: Installments? = null

    @JsonField(name = ["initial_product_cost"])
    var initialProductCost: Double = 0.0
}
