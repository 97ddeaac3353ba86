/*
 * Converts EcommerceInfoSection to and from JSON with Jackson's streaming parser and generator, in
 * the form LoganSquare expects of a mapper. parse walks one JSON object key by key and hands each
 * value to parseField. parseField routes each value to the mapper of the matching nested type, or
 * for unknown keys to the RootObject mapper. serialize writes the same seven keys, skipping nulls,
 * and then lets the RootObject mapper add its fields inside the same object. The nested mappers
 * are looked up once in the companion object and shared by every call.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.components.RestText

// LoganSquare resolves this mapper by the "$$JsonObjectMapper" class name suffix.
class `EcommerceInfoSection$$JsonObjectMapper` : JsonMapper<EcommerceInfoSection>() {
    /**
     * Returns null instead of an instance when the current value is not an object, so a JSON null
     * under a section key leaves that property null.
     */
    @Throws(IOException::class)
    override fun parse(jp: JsonParser): EcommerceInfoSection? {
        val instance = EcommerceInfoSection()
        // A parser that has not been started has no current token, and one step puts it on the
        // first token; a parser passed down by an outer mapper already sits on the value.
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // For an array, skipChildren consumes it whole, so an outer loop resumes at its next key;
        // for a scalar such as null it does nothing.
        if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName: String? = jp.getCurrentName()
            // Steps from the key to its value, because every parseField branch and nested mapper
            // expects to start on the value's first token.
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // After a nested mapper this is a no-op, since the parser is left on that object's
            // END_OBJECT. If parseField left an object or array value unread, this skips it, so
            // its inner keys are not taken as this object's fields.
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: EcommerceInfoSection, fieldName: String?, jp: JsonParser) {
        if ("delivery_details" == fieldName) {
            instance.delivery = deliveryMapper.parse(jp)
            return
        }
        if ("delivery_promise_label" == fieldName) {
            instance.deliveryPromise = deliveryPromiseMapper.parse(jp)
            return
        }
        if ("legal_warranty_details" == fieldName) {
            instance.legalWarranty = legalWarrantyMapper.parse(jp)
            return
        }
        // return_caption and shipping_details_caption share textMapper, since both hold RestText.
        if ("return_caption" == fieldName) {
            instance.returnCaption = textMapper.parse(jp)
            return
        }
        if ("buyer_protection_details" == fieldName) {
            instance.buyerProtection = buyerProtectionMapper.parse(jp)
            return
        }
        if ("shipping_details" == fieldName) {
            instance.shipping = shippingMapper.parse(jp)
            return
        }
        if ("shipping_details_caption" == fieldName) {
            instance.shippingCaption = textMapper.parse(jp)
            return
        }
        // Any key not matched above goes to RootObject's mapper.
        parentObjectMapper.parseField(instance, fieldName, jp)
    }

    /**
     * When writeStartAndEnd is false, the keys are written into an object the caller has already
     * opened, as this method itself does with its parent mapper.
     */
    @Throws(IOException::class)
    override fun serialize(`object`: EcommerceInfoSection, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val _objectDelivery: EcommerceSectionDelivery? = `object`.delivery
        if (_objectDelivery != null) {
            jsonGenerator.writeFieldName("delivery_details")
            deliveryMapper.serialize(_objectDelivery, jsonGenerator, true)
        }
        val _fieldDeliveryPromise: RestEcommerceDeliveryPromise? = `object`.deliveryPromise
        if (_fieldDeliveryPromise != null) {
            jsonGenerator.writeFieldName("delivery_promise_label")
            deliveryPromiseMapper.serialize(_fieldDeliveryPromise, jsonGenerator, true)
        }
        val _fieldLegalWarranty: EcommerceLegalWarrantyDetails? = `object`.legalWarranty
        if (_fieldLegalWarranty != null) {
            jsonGenerator.writeFieldName("legal_warranty_details")
            legalWarrantyMapper.serialize(_fieldLegalWarranty, jsonGenerator, true)
        }
        val _fieldReturn: RestText? = `object`.returnCaption
        if (_fieldReturn != null) {
            jsonGenerator.writeFieldName("return_caption")
            textMapper.serialize(_fieldReturn, jsonGenerator, true)
        }
        val _fieldBuyerProtection: EcommerceSectionBuyerProtection? = `object`.buyerProtection
        if (_fieldBuyerProtection != null) {
            jsonGenerator.writeFieldName("buyer_protection_details")
            buyerProtectionMapper.serialize(_fieldBuyerProtection, jsonGenerator, true)
        }
        val _fieldShipping: EcommerceSectionShipping? = `object`.shipping
        if (_fieldShipping != null) {
            jsonGenerator.writeFieldName("shipping_details")
            shippingMapper.serialize(_fieldShipping, jsonGenerator, true)
        }
        val _fieldShippingCaption: RestText? = `object`.shippingCaption
        if (_fieldShippingCaption != null) {
            jsonGenerator.writeFieldName("shipping_details_caption")
            textMapper.serialize(_fieldShippingCaption, jsonGenerator, true)
        }
        // Passing false puts the RootObject fields inside this object instead of a separate one.
        // That only works because this call comes before writeEndObject.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
        private val deliveryPromiseMapper: JsonMapper<RestEcommerceDeliveryPromise> = LoganSquare.mapperFor(RestEcommerceDeliveryPromise::class.java)
        private val textMapper: JsonMapper<RestText> = LoganSquare.mapperFor(RestText::class.java)
        private val shippingMapper: JsonMapper<EcommerceSectionShipping> = LoganSquare.mapperFor(EcommerceSectionShipping::class.java)
        private val legalWarrantyMapper: JsonMapper<EcommerceLegalWarrantyDetails> = LoganSquare.mapperFor(EcommerceLegalWarrantyDetails::class.java)
        private val buyerProtectionMapper: JsonMapper<EcommerceSectionBuyerProtection> = LoganSquare.mapperFor(EcommerceSectionBuyerProtection::class.java)
        private val deliveryMapper: JsonMapper<EcommerceSectionDelivery> = LoganSquare.mapperFor(EcommerceSectionDelivery::class.java)
    }
}
