/*
 * Converts ShippingInfo to and from JSON. parse reads one object, and parseField reads the
 * booleans directly and hands the nested caption and banner to their own mappers. Keys it does not
 * match go to the RootObject mapper. serialize writes all three booleans every time, writes the
 * nested objects only when present, and then adds the RootObject fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ShippingInfo$$JsonObjectMapper` : JsonMapper<ShippingInfo>() {
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val plusPromoBannerMapper = LoganSquare.mapperFor(PlusPromoBanner::class.java)
        private val shippingCaptionMapper = LoganSquare.mapperFor(ShippingCaption::class.java)
    }


    override fun parse(jsonParser: JsonParser): ShippingInfo? {
        val instance = ShippingInfo()
        // This advances only for a parser that has not yet read a token.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // For a non-object value, this returns null and moves past that value.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()

            parseField(instance, fieldName, jsonParser)
            // This discards any object or array value that parseField did not consume.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ShippingInfo?, fieldName: String?, jsonParser: JsonParser) {
        if ("plus_available" == fieldName) {
            // Jackson's getBooleanValue throws JsonParseException unless the current token is true
            // or false, so a null or string here fails the whole parse.
            instance!!.plusAvailable = jsonParser.booleanValue
        } else if ("plus_enabled" == fieldName) {
            instance!!.plusEnabled = jsonParser.booleanValue
        } else if ("plus_logo_visible" == fieldName) {
            instance!!.plusLogoVisible = jsonParser.booleanValue
        } else if ("plus_promo_banner" == fieldName) {
            // A JSON null or non-object value makes the nested mapper return null, which clears
            // the property.
            instance!!.plusPromoBanner = plusPromoBannerMapper.parse(jsonParser)
        } else if ("shipping_caption" == fieldName) {
            instance!!.shippingCaption = shippingCaptionMapper.parse(jsonParser)
        } else {
            // Unmatched keys go to the RootObject mapper.
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(
        instance: ShippingInfo?,
        generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // The booleans are written without a check. A missing input key is therefore written back
        // as false.
        generator.writeBooleanField("plus_available", instance!!.plusAvailable)
        generator.writeBooleanField("plus_enabled", instance.plusEnabled)
        generator.writeBooleanField("plus_logo_visible", instance.plusLogoVisible)
        if (instance.plusPromoBanner != null) {
            generator.writeFieldName("plus_promo_banner")
            // true wraps the banner in its own braces after the field name.
            plusPromoBannerMapper.serialize(instance.plusPromoBanner!!, generator, true)
        }
        if (instance.shippingCaption != null) {
            generator.writeFieldName("shipping_caption")
            shippingCaptionMapper.serialize(instance.shippingCaption!!, generator, true)
        }
        // The RootObject fields are added inside this object, because false omits their braces.
        parentObjectMapper.serialize(instance, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

}
