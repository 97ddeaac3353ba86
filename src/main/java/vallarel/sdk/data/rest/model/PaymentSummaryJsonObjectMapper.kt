/*
 * Converts PaymentSummary to and from JSON with Jackson's streaming parser and generator. parse
 * walks the object and sends each key to parseField. parseField fills the double fields directly,
 * hands installments to the Installments mapper, and passes unknown keys to the RootObject mapper.
 * serialize writes every amount unconditionally, writes installments only when it is present, and
 * then appends the RootObject fields into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `PaymentSummary$$JsonObjectMapper` : JsonMapper<PaymentSummary>() {
    /**
     * Both delegate mappers are looked up once when this mapper is built and are shared by every
     * parse and serialize call.
     */
    private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    private val installmentsMapper = LoganSquare.mapperFor(Installments::class.java)

    override fun parse(jsonParser: JsonParser): PaymentSummary? {
        val instance = PaymentSummary()
        // A parser that has not started yet is moved onto its first token. A nested call arrives
        // already on START_OBJECT and is not advanced.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // After each field, skipChildren consumes any object or array that parseField did not
        // read, for example an unknown nested object passed to the parent mapper.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: PaymentSummary, fieldName: String?, jsonParser: JsonParser) {
        if ("promo_discount_amount" == fieldName) {
            // doubleValue needs a numeric token, so the key must hold a JSON number. An integer
            // such as 5 is read as 5.0.
            instance.promoDiscountAmount = jsonParser.doubleValue
            return
        }
        if ("cash_on_delivery_cost" == fieldName) {
            instance.cashOnDeliveryCost = jsonParser.doubleValue
            return
        }
        if ("effective_coupon_discount" == fieldName) {
            instance.effectiveCouponDiscount = jsonParser.doubleValue
            return
        }
        if ("free_shipping_amount" == fieldName) {
            instance.freeShippingAmount = jsonParser.doubleValue
            return
        }
        if ("initial_product_cost" == fieldName) {
            instance.initialProductCost = jsonParser.doubleValue
            return
        }
        if ("installments" == fieldName) {
            // The Installments mapper gets the parser positioned on the value token, so it reads
            // the nested object itself, and a non-object value there comes back as null.
            instance.installments = installmentsMapper.parse(jsonParser)
            return
        }
        if ("loyalty_discount_amount" == fieldName) {
            instance.loyaltyDiscountAmount = jsonParser.doubleValue
            return
        }
        if ("replacement_discount_amount" == fieldName) {
            instance.replacementDiscountAmount = jsonParser.doubleValue
            return
        }
        if ("shipping_cost" == fieldName) {
            instance.shippingCost = jsonParser.doubleValue
            return
        }
        if ("total_after_refunds" == fieldName) {
            instance.totalAfterRefunds = jsonParser.doubleValue
            return
        }
        if ("total_charged" == fieldName) {
            instance.totalCharged = jsonParser.doubleValue
            return
        }
        if ("total_refunds" == fieldName) {
            instance.totalRefunds = jsonParser.doubleValue
            return
        }
        // Keys not matched above belong to RootObject and are parsed by its mapper.
        parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }

    override fun serialize(
        instance: PaymentSummary,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // Amounts are always written, so a zero amount appears as 0.0 and is not left out.
        generator.writeNumberField("promo_discount_amount", instance.promoDiscountAmount)
        generator.writeNumberField("cash_on_delivery_cost", instance.cashOnDeliveryCost)
        generator.writeNumberField("effective_coupon_discount", instance.effectiveCouponDiscount)
        generator.writeNumberField("free_shipping_amount", instance.freeShippingAmount)
        generator.writeNumberField("initial_product_cost", instance.initialProductCost)
        if (instance.installments != null) {
            generator.writeFieldName("installments")
            // True is passed here because the nested value needs its own braces after the field
            // name, unlike the parent call below.
            installmentsMapper.serialize(instance.installments!!, generator, true)
        }
        generator.writeNumberField("loyalty_discount_amount", instance.loyaltyDiscountAmount)
        generator.writeNumberField("replacement_discount_amount", instance.replacementDiscountAmount)
        generator.writeNumberField("shipping_cost", instance.shippingCost)
        generator.writeNumberField("total_after_refunds", instance.totalAfterRefunds)
        generator.writeNumberField("total_charged", instance.totalCharged)
        generator.writeNumberField("total_refunds", instance.totalRefunds)
        // False makes the parent add its fields to the object opened above instead of starting a
        // new one.
        parentObjectMapper.serialize(instance, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
