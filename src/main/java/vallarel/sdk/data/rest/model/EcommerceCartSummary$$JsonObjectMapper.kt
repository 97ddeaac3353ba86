/*
 * Converts between JSON objects and EcommerceCartSummary instances through the LoganSquare
 * JsonMapper contract, using Jackson's streaming parser and generator. parse walks the fields of
 * one object and hands each key to parseField. parseField either sets the matching property or
 * passes keys it does not list to the RootObject mapper. serialize writes this class's properties,
 * then lets the RootObject mapper add its own fields to the same object before closing it. Nested
 * values go through mappers for their own types, which the companion object looks up once and
 * every call shares.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

import vallarel.sdk.data.rest.model.components.RestText

class `EcommerceCartSummary$$JsonObjectMapper` : JsonMapper<EcommerceCartSummary>() {
    /**
     * Returns null rather than an empty instance when the current value is not a JSON object. On a
     * normal return the parser sits on the object's END_OBJECT, so a caller reading an enclosing
     * object can go on from there.
     */
    @Throws(IOException::class)
    override fun parse(parser: JsonParser): EcommerceCartSummary? {
        val instance = EcommerceCartSummary()
        // A parser that has not been advanced yet has no current token, so the first token is read
        // here. A parser that is already on a value, as when this mapper reads a nested field, is
        // left where it is.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            // For an array this moves past the whole array, so the caller's next token follows it.
            // For a scalar or JSON null it does nothing, and the result is still null.
            parser.skipChildren()
            return null
        }
        // Each pass reads a FIELD_NAME and then steps onto that field's value, so parseField
        // always starts on the value token, never on the key.
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // If a value that is an object or array was left unread, this skips to its matching
            // end, so the next nextToken lands on the following key. When a nested mapper has
            // already read its object, the parser is on END_OBJECT and this call does nothing.
            parser.skipChildren()
        }
        return instance
    }

    /**
     * Matches fieldName against JSON keys with exact, case-sensitive comparisons. If a key appears
     * twice, the later value overwrites the earlier one. Nullable numbers and booleans test for
     * VALUE_NULL first, so a JSON null keeps them null. Primitive properties take Jackson's
     * defaults instead: null gives 0.0, 0 or false.
     */
    @Throws(IOException::class)
    override fun parseField(instance: EcommerceCartSummary, fieldName: String, parser: JsonParser) {
        if ("additional_services_label" == fieldName) {
            // getValueAsString(null) returns null for a JSON null, an object or an array, and
            // returns the text of any other scalar. For example, a numeric 12.5 is stored as
            // "12.5".
            instance.additionalServicesLabel = parser.getValueAsString(null)
        } else if ("additional_services_price" == fieldName) {
            instance.additionalServicesPrice = if (parser.currentToken != JsonToken.VALUE_NULL) parser.valueAsDouble else null
        } else if ("shipping_cost_extra" == fieldName) {
            // The nested mapper starts from the current token, which parse has already moved onto
            // this key's value.
            instance.shippingCostExtra = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.parse(parser)
        } else if ("allows_to_proceed_to_checkout" == fieldName) {
            // allowsToProceedToCheckout is non-null, so a JSON null is read as false, and an
            // absent key leaves its default false.
            instance.allowsToProceedToCheckout = parser.valueAsBoolean
        } else if ("coupon_applied" == fieldName) {
            instance.couponApplied = if (parser.currentToken != JsonToken.VALUE_NULL) parser.valueAsBoolean else null
        } else if ("coupon_code" == fieldName) {
            instance.couponCode = parser.getValueAsString(null)
        } else if ("coupon_discount" == fieldName) {
            instance.couponDiscount = if (parser.currentToken != JsonToken.VALUE_NULL) parser.valueAsDouble else null
        } else if ("coupon_percentage" == fieldName) {
            instance.couponPercentage = if (parser.currentToken != JsonToken.VALUE_NULL) parser.valueAsDouble else null
        } else if ("delivery_address" == fieldName) {
            instance.deliveryAddress = parser.getValueAsString(null)
        } else if ("delivery_promise" == fieldName) {
            instance.deliveryPromise = VALLAREL_SDK_DATA_REST_MODEL_DELIVERYPROMISE__JSONOBJECTMAPPER.parse(parser)
        } else if ("exists" == fieldName) {
            instance.exists = parser.valueAsBoolean
        } else if ("formatted_additional_services_price" == fieldName) {
            instance.formattedAdditionalServicesPrice = parser.getValueAsString(null)
        } else if ("formatted_packaging_cost" == fieldName) {
            instance.formattedPackagingCost = parser.getValueAsString(null)
        } else if ("formatted_coupon_discount" == fieldName) {
            instance.formattedCouponDiscount = parser.getValueAsString(null)
        } else if ("formatted_price_adjustment_reserve" == fieldName) {
            instance.formattedPriceAdjustmentReserve = parser.getValueAsString(null)
        } else if ("formatted_product_cost" == fieldName) {
            instance.formattedProductCost = parser.getValueAsString(null)
        } else if ("formatted_promo_discount_amount" == fieldName) {
            instance.formattedPromoDiscountAmount = parser.getValueAsString(null)
        } else if ("formatted_shipping_cost" == fieldName) {
            instance.formattedShippingCost = parser.getValueAsString(null)
        } else if ("formatted_shipping_cost_after_discount" == fieldName) {
            instance.formattedShippingCostAfterDiscount = parser.getValueAsString(null)
        } else if ("formatted_total_cost" == fieldName) {
            instance.formattedTotalCost = parser.getValueAsString(null)
        } else if ("plus_bundle_attached" == fieldName) {
            instance.plusBundleAttached = if (parser.currentToken != JsonToken.VALUE_NULL) parser.valueAsBoolean else null
        } else if ("loyalty_points_badge" == fieldName) {
            instance.loyaltyPointsBadge = VALLAREL_SDK_DATA_REST_MODEL_RESTBADGE__JSONOBJECTMAPPER.parse(parser)
        } else if ("loyalty_points_tooltip" == fieldName) {
            instance.loyaltyPointsTooltip = parser.getValueAsString(null)
        } else if ("loyalty_points_label" == fieldName) {
            instance.loyaltyPointsLabel = parser.getValueAsString(null)
        } else if ("message" == fieldName) {
            instance.message = VALLAREL_SDK_DATA_REST_MODEL_RESTCHECKOUTMESSAGE__JSONOBJECTMAPPER.parse(parser)
        } else if ("packaging_cost" == fieldName) {
            instance.packagingCost = if (parser.currentToken != JsonToken.VALUE_NULL) parser.valueAsDouble else null
        } else if ("packaging_label" == fieldName) {
            instance.packagingLabel = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.parse(parser)
        } else if ("plus_bundle_promo" == fieldName) {
            instance.plusBundlePromo = VALLAREL_SDK_DATA_REST_MODEL_RESTPLUSBUNDLEPROMO__JSONOBJECTMAPPER.parse(parser)
        } else if ("shipping_section" == fieldName) {
            instance.shippingSection = VALLAREL_SDK_DATA_REST_MODEL_RESTPLUSSHIPPINGSECTION__JSONOBJECTMAPPER.parse(parser)
        } else if ("price_adjustment_reserve" == fieldName) {
            instance.priceAdjustmentReserve = if (parser.currentToken != JsonToken.VALUE_NULL) parser.valueAsDouble else null
        } else if ("price_adjustment_reserve_label" == fieldName) {
            instance.priceAdjustmentReserveLabel = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.parse(parser)
        } else if ("product_cost" == fieldName) {
            // productCost is a plain Double, so a JSON null is read as 0.0 instead of being
            // rejected.
            instance.productCost = parser.valueAsDouble
        } else if ("promo_campaign" == fieldName) {
            instance.promoCampaign = parser.getValueAsString(null)
        } else if ("promo_discount_amount" == fieldName) {
            instance.promoDiscountAmount = if (parser.currentToken != JsonToken.VALUE_NULL) parser.valueAsDouble else null
        } else if ("shipment_count" == fieldName) {
            // shipment_count is stored as text, so a numeric 3 is read as "3".
            instance.shipmentCount = parser.getValueAsString(null)
        } else if ("shipping_caption" == fieldName) {
            instance.shippingCaption = VALLAREL_SDK_DATA_REST_MODEL_CARTSHIPPINGCAPTION__JSONOBJECTMAPPER.parse(parser)
        } else if ("shipping_cost" == fieldName) {
            instance.shippingCost = parser.valueAsDouble
        } else if ("shipping_cost_after_discount" == fieldName) {
            instance.shippingCostAfterDiscount = parser.valueAsDouble
        } else if ("shipping_cost_label" == fieldName) {
            instance.shippingCostLabel = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.parse(parser)
        } else if ("shipping_explanation_modal" == fieldName) {
            instance.shippingExplanationModal = VALLAREL_SDK_DATA_REST_MODEL_SHIPPINGEXPLANATIONSUMMARY__JSONOBJECTMAPPER.parse(parser)
        } else if ("shop_count" == fieldName) {
            // valueAsInt truncates a fractional number, so 2.7 becomes 2, and it gives 0 for a
            // JSON null.
            instance.shopCount = parser.valueAsInt
        } else if ("total_cost" == fieldName) {
            instance.totalCost = parser.valueAsDouble
        } else if ("zero_shipping_cost" == fieldName) {
            instance.zeroShippingCost = parser.valueAsBoolean
        } else {
            // Every key not listed above goes to the RootObject mapper, so fields inherited from
            // RootObject can still be filled on this same instance.
            parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }

    /**
     * When writeStartAndEnd is false, only the fields are written, so a caller can embed them in
     * an object it opened itself. This method passes false to the parent mapper for that reason.
     * Nullable properties are written only when they are set, so a null is left out rather than
     * written as JSON null. Non-null properties are always written.
     */
    @Throws(IOException::class)
    override fun serialize(instance: EcommerceCartSummary, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (instance.additionalServicesLabel != null) {
            jsonGenerator.writeStringField("additional_services_label", instance.additionalServicesLabel)
        }

        if (instance.additionalServicesPrice != null) {
            // The !! is needed because a mutable property cannot be smart-cast after its null
            // check.
            jsonGenerator.writeNumberField("additional_services_price", instance.additionalServicesPrice!!)
        }

        if (instance.shippingCostExtra != null) {
            // The key is written first. The nested mapper then writes a complete object as its
            // value, which is why it is called with writeStartAndEnd set to true.
            jsonGenerator.writeFieldName("shipping_cost_extra")
            // The cast is needed for the same reason as !! above: the null check does not
            // smart-cast a mutable property.
            VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.serialize(instance.shippingCostExtra as RestText, jsonGenerator, true)
        }

        // This property is written without a check, so a default instance still emits false here.
        jsonGenerator.writeBooleanField("allows_to_proceed_to_checkout", instance.allowsToProceedToCheckout)

        if (instance.couponApplied != null) {
            jsonGenerator.writeBooleanField("coupon_applied", instance.couponApplied!!)
        }

        if (instance.couponCode != null) {
            jsonGenerator.writeStringField("coupon_code", instance.couponCode)
        }

        if (instance.couponDiscount != null) {
            jsonGenerator.writeNumberField("coupon_discount", instance.couponDiscount!!)
        }

        if (instance.couponPercentage != null) {
            jsonGenerator.writeNumberField("coupon_percentage", instance.couponPercentage!!)
        }

        if (instance.deliveryAddress != null) {
            jsonGenerator.writeStringField("delivery_address", instance.deliveryAddress)
        }

        if (instance.deliveryPromise != null) {
            jsonGenerator.writeFieldName("delivery_promise")
            VALLAREL_SDK_DATA_REST_MODEL_DELIVERYPROMISE__JSONOBJECTMAPPER.serialize(instance.deliveryPromise as DeliveryPromise, jsonGenerator, true)
        }

        jsonGenerator.writeBooleanField("exists", instance.exists)

        if (instance.formattedAdditionalServicesPrice != null) {
            jsonGenerator.writeStringField("formatted_additional_services_price", instance.formattedAdditionalServicesPrice)
        }

        if (instance.formattedPackagingCost != null) {
            jsonGenerator.writeStringField("formatted_packaging_cost", instance.formattedPackagingCost)
        }

        if (instance.formattedCouponDiscount != null) {
            jsonGenerator.writeStringField("formatted_coupon_discount", instance.formattedCouponDiscount)
        }

        if (instance.formattedPriceAdjustmentReserve != null) {
            jsonGenerator.writeStringField("formatted_price_adjustment_reserve", instance.formattedPriceAdjustmentReserve)
        }

        if (instance.formattedProductCost != null) {
            jsonGenerator.writeStringField("formatted_product_cost", instance.formattedProductCost)
        }

        if (instance.formattedPromoDiscountAmount != null) {
            jsonGenerator.writeStringField("formatted_promo_discount_amount", instance.formattedPromoDiscountAmount)
        }

        if (instance.formattedShippingCost != null) {
            jsonGenerator.writeStringField("formatted_shipping_cost", instance.formattedShippingCost)
        }

        if (instance.formattedShippingCostAfterDiscount != null) {
            jsonGenerator.writeStringField("formatted_shipping_cost_after_discount", instance.formattedShippingCostAfterDiscount)
        }

        if (instance.formattedTotalCost != null) {
            jsonGenerator.writeStringField("formatted_total_cost", instance.formattedTotalCost)
        }

        // plusBundleAttached starts as false, so it is written as false unless a parse or an
        // assignment has set it to null.
        if (instance.plusBundleAttached != null) {
            jsonGenerator.writeBooleanField("plus_bundle_attached", instance.plusBundleAttached!!)
        }

        if (instance.loyaltyPointsBadge != null) {
            jsonGenerator.writeFieldName("loyalty_points_badge")
            VALLAREL_SDK_DATA_REST_MODEL_RESTBADGE__JSONOBJECTMAPPER.serialize(instance.loyaltyPointsBadge as RestBadge, jsonGenerator, true)
        }

        if (instance.loyaltyPointsTooltip != null) {
            jsonGenerator.writeStringField("loyalty_points_tooltip", instance.loyaltyPointsTooltip)
        }

        if (instance.loyaltyPointsLabel != null) {
            jsonGenerator.writeStringField("loyalty_points_label", instance.loyaltyPointsLabel)
        }

        if (instance.message != null) {
            jsonGenerator.writeFieldName("message")
            VALLAREL_SDK_DATA_REST_MODEL_RESTCHECKOUTMESSAGE__JSONOBJECTMAPPER.serialize(instance.message as RestCheckoutMessage, jsonGenerator, true)
        }

        if (instance.packagingCost != null) {
            jsonGenerator.writeNumberField("packaging_cost", instance.packagingCost!!)
        }

        if (instance.packagingLabel != null) {
            jsonGenerator.writeFieldName("packaging_label")
            VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.serialize(instance.packagingLabel as RestText, jsonGenerator, true)
        }

        if (instance.plusBundlePromo != null) {
            jsonGenerator.writeFieldName("plus_bundle_promo")
            VALLAREL_SDK_DATA_REST_MODEL_RESTPLUSBUNDLEPROMO__JSONOBJECTMAPPER.serialize(instance.plusBundlePromo as RestPlusBundlePromo, jsonGenerator, true)
        }

        if (instance.shippingSection != null) {
            jsonGenerator.writeFieldName("shipping_section")
            VALLAREL_SDK_DATA_REST_MODEL_RESTPLUSSHIPPINGSECTION__JSONOBJECTMAPPER.serialize(instance.shippingSection as RestPlusShippingSection, jsonGenerator, true)
        }

        if (instance.priceAdjustmentReserve != null) {
            jsonGenerator.writeNumberField("price_adjustment_reserve", instance.priceAdjustmentReserve!!)
        }

        if (instance.priceAdjustmentReserveLabel != null) {
            jsonGenerator.writeFieldName("price_adjustment_reserve_label")
            VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.serialize(instance.priceAdjustmentReserveLabel as RestText, jsonGenerator, true)
        }

        // product_cost is always written, so an instance whose JSON had no such key or a null
        // value gets 0.0 written back here.
        jsonGenerator.writeNumberField("product_cost", instance.productCost)

        if (instance.promoCampaign != null) {
            jsonGenerator.writeStringField("promo_campaign", instance.promoCampaign)
        }

        if (instance.promoDiscountAmount != null) {
            jsonGenerator.writeNumberField("promo_discount_amount", instance.promoDiscountAmount!!)
        }

        if (instance.shipmentCount != null) {
            jsonGenerator.writeStringField("shipment_count", instance.shipmentCount)
        }

        if (instance.shippingCaption != null) {
            jsonGenerator.writeFieldName("shipping_caption")
            VALLAREL_SDK_DATA_REST_MODEL_CARTSHIPPINGCAPTION__JSONOBJECTMAPPER.serialize(instance.shippingCaption as CartShippingCaption, jsonGenerator, true)
        }

        // Both shipping costs are non-null Doubles and are always written, even when they are 0.0.
        jsonGenerator.writeNumberField("shipping_cost", instance.shippingCost)
        jsonGenerator.writeNumberField("shipping_cost_after_discount", instance.shippingCostAfterDiscount)

        if (instance.shippingCostLabel != null) {
            jsonGenerator.writeFieldName("shipping_cost_label")
            VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.serialize(instance.shippingCostLabel as RestText, jsonGenerator, true)
        }

        if (instance.shippingExplanationModal != null) {
            jsonGenerator.writeFieldName("shipping_explanation_modal")
            VALLAREL_SDK_DATA_REST_MODEL_SHIPPINGEXPLANATIONSUMMARY__JSONOBJECTMAPPER.serialize(instance.shippingExplanationModal as ShippingExplanationSummary,
                    jsonGenerator, true)
        }

        // shop_count, total_cost and zero_shipping_cost are non-null and always written, so a
        // fresh instance emits 0, 0.0 and false for them.
        jsonGenerator.writeNumberField("shop_count", instance.shopCount)
        jsonGenerator.writeNumberField("total_cost", instance.totalCost)
        jsonGenerator.writeBooleanField("zero_shipping_cost", instance.zeroShippingCost)

        // The parent's fields come after this class's fields and must be written before
        // writeEndObject below. Passing false keeps the parent mapper from opening a second,
        // nested object.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    /**
     * Each mapper is looked up once, when the companion is initialised, and is then reused by
     * every parse and serialize. The RestText mapper serves four different properties.
     */
    companion object {

        /**
         * Handles the fields this class inherits from RootObject, both in parseField's fallback
         * and at the end of serialize.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_RESTCHECKOUTMESSAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestCheckoutMessage::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_CARTSHIPPINGCAPTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(CartShippingCaption::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestText::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_RESTPLUSBUNDLEPROMO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestPlusBundlePromo::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_DELIVERYPROMISE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DeliveryPromise::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_RESTBADGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestBadge::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_RESTPLUSSHIPPINGSECTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestPlusShippingSection::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_SHIPPINGEXPLANATIONSUMMARY__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShippingExplanationSummary::class.java)
    }
}
