/*
 * Converts RestAdditionalSylaFen to and from JSON through Jackson's streaming parser and
 * generator. parse checks for an opening object, then loops over its fields, calling parseField
 * for each and skipping any nested value left unread. serialize writes the properties in a fixed
 * order and appends the RootObject fields inside the same object. String fields use
 * getValueAsString(null), so a JSON null leaves them null, as does a missing key through the
 * instance defaults.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Streaming JSON mapper for RestAdditionalSylaFen. Fields this class does not know are passed
 * to the RootObject mapper.
 */
internal class `RestAdditionalSylaFen$$JsonObjectMapper` : JsonMapper<RestAdditionalSylaFen?>() {
    
    override fun parse(parser: JsonParser): RestAdditionalSylaFen? {
        val instance = RestAdditionalSylaFen()
        // Advances only when the parser has not yet been moved, so both a fresh stream and a value
        // token set up by an outer mapper work.
        var token = parser.currentToken
        if (token == null) {
            token = parser.nextToken()
        }
        // A non-object value yields null; skipChildren consumes an array so the enclosing parse
        // stays in step.
        if (token != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Skips nested objects or arrays that parseField did not read; after a scalar it does
            // nothing.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestAdditionalSylaFen, fieldName: String?, parser: JsonParser) {
        // discounted_price keeps JSON null as null, so no discount differs from 0.0. price uses
        // getValueAsDouble with the current value as fallback: null or unconvertible text keeps
        // the default 0.0, while a numeric string such as "9.99" becomes 9.99.
        when (fieldName) {
            "add_to_cart_button_title" -> instance.addToCartButtonTitle = parser.getValueAsString(null)
            "additional_service_comments" -> instance.additionalServiceComments = parser.getValueAsString(null)
            "additional_service_id" -> instance.additionalServiceId = parser.getValueAsString(null)
            "additional_service_title" -> instance.additionalServiceTitle = parser.getValueAsString(null)
            "continue_to_cart_button_title" -> instance.continueToCartButtonTitle = parser.getValueAsString(null)
            "description" -> instance.description = parser.getValueAsString(null)
            "discounted_price" -> instance.discountedPrice = if (parser.currentToken != JsonToken.VALUE_NULL) parser.doubleValue else null
            "formatted_discounted_price" -> instance.formattedDiscountedPrice = parser.getValueAsString(null)
            "formatted_price" -> instance.formattedPrice = parser.getValueAsString(null)
            "image_url" -> instance.imageUrl = parser.getValueAsString(null)
            "info_text" -> instance.infoText = parser.getValueAsString(null)
            "info_url" -> instance.infoUrl = parser.getValueAsString(null)
            "price" -> instance.price = parser.getValueAsDouble(instance.price)
            "title" -> instance.title = parser.getValueAsString(null)
            else -> parentObjectMapper.parseField(instance, fieldName, parser) 
        } 
    }

    companion object {
        /**
         * Looked up once and shared by every parseField and serialize call for the fields declared
         * on RootObject.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }

    override fun serialize(instance: RestAdditionalSylaFen, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) generator.writeStartObject()
        instance.addToCartButtonTitle?.run { generator.writeStringField("add_to_cart_button_title", this) }
        instance.additionalServiceComments?.run { generator.writeStringField("additional_service_comments", this) }
        instance.additionalServiceId?.run { generator.writeStringField("additional_service_id", this) }
        instance.additionalServiceTitle?.run { generator.writeStringField("additional_service_title", this) }
        instance.continueToCartButtonTitle?.run { generator.writeStringField("continue_to_cart_button_title", this) }
        instance.description?.run { generator.writeStringField("description", this) }
        // Written only when present, so a missing discount stays absent on output.
        instance.discountedPrice?.run { generator.writeNumberField("discounted_price", this) }
        instance.formattedDiscountedPrice?.run { generator.writeStringField("formatted_discounted_price", this) }
        instance.formattedPrice?.run { generator.writeStringField("formatted_price", this) }
        instance.imageUrl?.run { generator.writeStringField("image_url", this) }
        instance.infoText?.run { generator.writeStringField("info_text", this) }
        instance.infoUrl?.run { generator.writeStringField("info_url", this) }
        // price is non-null and always written, so an object parsed without a price is written
        // back with "price": 0.0.
        generator.writeNumberField("price", instance.price)
        instance.title?.run { generator.writeStringField("title", this) }
        // writeStartAndEnd is false so the parent's fields go into the object opened above.
        parentObjectMapper.serialize(instance, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
