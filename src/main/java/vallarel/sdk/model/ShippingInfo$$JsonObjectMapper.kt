/*
 * Reads and writes a ShippingInfo as a JSON object. parse and parseField use the same field loop
 * as the caption mapper: the two flags are read straight from the token, and the two nested
 * objects go to their own mappers. serialize writes both flags, then each nested object under its
 * key only when it is present, then RootObject's fields in the same object.
 */
package vallarel.sdk.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ShippingInfo$$JsonObjectMapper` : JsonMapper<ShippingInfo>() {

    companion object {

        /**
         * These mappers are cached once for the class and reused for every nested parse and write.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)

        private val plusPromoBannerMapper = LoganSquare.mapperFor(PlusPromoBanner::class.java)

        private val shippingCaptionMapper = LoganSquare.mapperFor(ShippingCaption::class.java)
    }

    override fun parse(jp: JsonParser): ShippingInfo? {
        var instance = ShippingInfo()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ShippingInfo?, fieldName: String?, jp: JsonParser) {
        if ("plus_enabled".equals(fieldName)) {
            // Jackson's coercion gives false for a JSON null or an unconvertible value, and true
            // for a non-zero number.
            instance!!.plusEnabled = (jp.valueAsBoolean)
        } else if ("plus_logo_visible".equals(fieldName)) {
            instance!!.plusLogoVisible = (jp.valueAsBoolean)
        } else if ("plus_promo_banner".equals(fieldName)) {
            // The nested mapper starts at the current token; an explicit JSON null returns null
            // and clears the field.
            instance!!.plusPromoBanner = (plusPromoBannerMapper.parse(jp))
        } else if ("shipping_caption".equals(fieldName)) {
            instance!!.shippingCaption = (shippingCaptionMapper.parse(jp))
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
            `object`: ShippingInfo?,
            jgen: JsonGenerator,
            writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // Both flags are written every time, so an absent flag comes back as false after a round
        // trip.
        jgen.writeBooleanField("plus_enabled", `object`!!.plusEnabled)
        jgen.writeBooleanField("plus_logo_visible", `object`!!.plusLogoVisible)
        if (`object`?.plusPromoBanner != null) {
            // The key must come before the nested call, which writes its own braces because true
            // is passed.
            jgen.writeFieldName("plus_promo_banner")
            plusPromoBannerMapper.serialize(`object`?.plusPromoBanner, jgen, true)
        }
        if (`object`?.shippingCaption != null) {
            jgen.writeFieldName("shipping_caption")
            shippingCaptionMapper.serialize(`object`?.shippingCaption, jgen, true)
        }
        parentObjectMapper.serialize(`object`, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

}
