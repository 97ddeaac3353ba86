/*
 * Converts RestBuyBox to and from JSON with a streaming Jackson parser and generator, as a
 * LoganSquare mapper. parse walks one object's fields and passes each to parseField, which fills
 * the matching property and hands nested objects to the mappers cached in the companion. serialize
 * writes the non-null properties back in alphabetical key order. Unknown keys are skipped, and
 * keys that are absent leave the constructor defaults in place.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestBuyBox$$JsonObjectMapper` : JsonMapper<RestBuyBox>() {

    /**
     * Returns null after skipping the value when the input is not an object, for example a JSON
     * null or an array. An empty {} yields an instance with all defaults.
     */
    override fun parse(parser: JsonParser): RestBuyBox? {
        val instance = RestBuyBox()
        // A fresh parser has no current token yet, while a parser passed in by an enclosing mapper
        // already sits on the value.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Each pass moves onto a field name and then onto its value, so parseField always starts
        // at the value token.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // For unknown keys this skips a whole nested object or array. After a nested mapper
            // has consumed its object, the parser sits on the end token, where skipChildren does
            // nothing.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestBuyBox, fieldName: String?, parser: JsonParser) {
        when (fieldName) {
        "badge_box" -> {
            instance.badgeBox = VALLAREL_SDK_DATA_REST_MODEL_RESTBUYBOXBADGEBOX__JSONOBJECTMAPPER.parse(parser)
        }
        "bottom_badge" -> {
            instance.bottomBadge = VALLAREL_SDK_DATA_REST_MODEL_RESTEXTENDEDBADGE__JSONOBJECTMAPPER.parse(parser)
        }
        "ctas_box" -> {
            instance.ctasBox = VALLAREL_SDK_DATA_REST_MODEL_RESTBUYBOXCTASBOX__JSONOBJECTMAPPER.parse(parser)
        }
        "delivery_info" -> {
            instance.deliveryInfo = VALLAREL_SDK_DATA_REST_MODEL_RESTBUYBOXDELIVERYINFO__JSONOBJECTMAPPER.parse(parser)
        }
        "express" -> {
            // getValueAsBoolean converts leniently and returns false for tokens it cannot read as
            // a boolean.
            instance.express = if(parser.currentToken == JsonToken.VALUE_NULL) null
                else parser.getValueAsBoolean()
        }
        "price_info" -> {
            instance.priceInfo = VALLAREL_SDK_DATA_REST_MODEL_RESTBUYBOXPRICEINFO__JSONOBJECTMAPPER.parse(parser)
        }
        "product_id" -> {
            // getValueAsLong converts numeric strings and falls back to 0 for values it cannot
            // convert, so "abc" stores 0 rather than null.
            instance.productId = if(parser.currentToken == JsonToken.VALUE_NULL) null else parser.getValueAsLong()
        }
        "seller_info" -> {
            instance.sellerInfo = VALLAREL_SDK_DATA_REST_MODEL_RESTBUYBOXSELLERINFO__JSONOBJECTMAPPER.parse(parser)
        }
        "sizes" -> {
            // A token other than an array, such as null or an object, sets sizes to null. An
            // element that is not an object is added as a null entry.
            if (parser.currentToken == JsonToken.START_ARRAY) {
                val collection2 = ArrayList<RestSize?>()
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    collection2.add(VALLAREL_SDK_DATA_REST_MODEL_RESTSIZE__JSONOBJECTMAPPER.parse(parser))
                }
                instance.sizes = collection2
            } else {
                instance.sizes = null
            }
        }
        "type" -> {
            // Gives the text of scalar tokens, and null for JSON null, objects or arrays.
            instance.type = parser.getValueAsString(null)
        }
        }
    }

    /**
     * When writeStartAndEnd is false, only the fields are written, so a caller can add them to an
     * object it has already opened.
     */
    override fun serialize(`object`: RestBuyBox, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // Null properties are left out rather than written as JSON null, so parsing the output
        // leaves them at their defaults.
        `object`.badgeBox?.let {
            generator.writeFieldName("badge_box")
            VALLAREL_SDK_DATA_REST_MODEL_RESTBUYBOXBADGEBOX__JSONOBJECTMAPPER.serialize(it, generator, true)
        }
        `object`.bottomBadge?.let {
            generator.writeFieldName("bottom_badge")
            VALLAREL_SDK_DATA_REST_MODEL_RESTEXTENDEDBADGE__JSONOBJECTMAPPER.serialize(it, generator, true)
        }
        `object`.ctasBox?.let {
            generator.writeFieldName("ctas_box")
            VALLAREL_SDK_DATA_REST_MODEL_RESTBUYBOXCTASBOX__JSONOBJECTMAPPER.serialize(it, generator, true)
        }
        `object`.deliveryInfo?.let {
            generator.writeFieldName("delivery_info")
            VALLAREL_SDK_DATA_REST_MODEL_RESTBUYBOXDELIVERYINFO__JSONOBJECTMAPPER.serialize(it, generator, true)
        }
        `object`.express?.let {
            generator.writeBooleanField("express", it)
        }
        `object`.priceInfo?.let {
            generator.writeFieldName("price_info")
            VALLAREL_SDK_DATA_REST_MODEL_RESTBUYBOXPRICEINFO__JSONOBJECTMAPPER.serialize(it, generator, true)
        }
        `object`.productId?.let {
            generator.writeNumberField("product_id", it)
        }
        `object`.sellerInfo?.let {
            generator.writeFieldName("seller_info")
            VALLAREL_SDK_DATA_REST_MODEL_RESTBUYBOXSELLERINFO__JSONOBJECTMAPPER.serialize(it, generator, true)
        }
        `object`.sizes?.let {
            generator.writeFieldName("sizes")
            generator.writeStartArray()
            // Null entries are skipped, so [a, null, b] is written as a two-element array, unlike
            // parse and the parcel format, which keep the null.
            for (item in it) {
                if (item != null) {
                    VALLAREL_SDK_DATA_REST_MODEL_RESTSIZE__JSONOBJECTMAPPER.serialize(item, generator, true)
                }
            }
            generator.writeEndArray()
        }
        `object`.type?.let {
            generator.writeStringField("type", it)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    /**
     * Each nested mapper is looked up once through LoganSquare, when the companion is initialised,
     * and shared by every call.
     */
    companion object {
        private val VALLAREL_SDK_DATA_REST_MODEL_RESTBUYBOXPRICEINFO__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(RestBuyBoxPriceInfo::class.java)

        private val VALLAREL_SDK_DATA_REST_MODEL_RESTBUYBOXCTASBOX__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(RestBuyBoxCtasBox::class.java)

        private val VALLAREL_SDK_DATA_REST_MODEL_RESTEXTENDEDBADGE__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(RestExtendedBadge::class.java)

        private val VALLAREL_SDK_DATA_REST_MODEL_RESTBUYBOXDELIVERYINFO__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(RestBuyBoxDeliveryInfo::class.java)

        private val VALLAREL_SDK_DATA_REST_MODEL_RESTBUYBOXSELLERINFO__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(RestBuyBoxSellerInfo::class.java)

        private val VALLAREL_SDK_DATA_REST_MODEL_RESTBUYBOXBADGEBOX__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(RestBuyBoxBadgeBox::class.java)

        private val VALLAREL_SDK_DATA_REST_MODEL_RESTSIZE__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(RestSize::class.java)
    }
}
