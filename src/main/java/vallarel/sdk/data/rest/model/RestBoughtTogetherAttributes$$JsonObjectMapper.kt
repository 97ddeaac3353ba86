/*
 * Reads and writes RestBoughtTogetherAttributes as JSON. parse confirms that the input opens an
 * object, feeds each field to parseField, and skips whatever parseField leaves unread. Numeric and
 * boolean fields are read with Jackson's coercing getters, category_name goes through the RestText
 * mapper, and unlisted keys go to the RootObject mapper. serialize writes the primitive fields
 * every time and the nullable ones only when they are set.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import vallarel.sdk.data.rest.model.components.RestText

class `RestBoughtTogetherAttributes$$JsonObjectMapper` : JsonMapper<RestBoughtTogetherAttributes>() {
    private val parentObjectMapper: JsonMapper<RootObject> =
        LoganSquare.mapperFor<RootObject>(RootObject::class.java)
    private val restTextMapper: JsonMapper<RestText> =
        LoganSquare.mapperFor<RestText>(RestText::class.java)

    override fun parse(jp: JsonParser): RestBoughtTogetherAttributes? {
        val instance = RestBoughtTogetherAttributes()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Each pass reads a field name, steps onto its value and lets parseField consume it; the
        // loop ends at this object's closing brace.
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestBoughtTogetherAttributes,
        fieldName: String?,
        jp: JsonParser,
    ) {
        // getValueAsLong and the other coercing getters return 0 or false when the value cannot be
        // converted, so "category_id": null stores 0 and "id": "42" stores 42.
        if ("category_id" == fieldName) {
            instance.categoryId = jp.getValueAsLong()
        } else if ("category_name" == fieldName) {
            instance.categoryName = restTextMapper.parse(jp)
        } else if ("formatted_price_min" == fieldName) {
            instance.formattedPriceMin = jp.getValueAsString(null)
        } else if ("id" == fieldName) {
            instance.id = jp.getValueAsLong()
        } else if ("image_url" == fieldName) {
            instance.imgUrl = jp.getValueAsString(null)!!
        } else if ("name" == fieldName) {
            instance.name = jp.getValueAsString(null)!!
        } else if ("needs_cart_details" == fieldName) {
            instance.needsCartDetails = jp.getValueAsBoolean()
        } else if ("price_min" == fieldName) {
            instance.priceMin = jp.getValueAsDouble()
        } else if ("reviews_count" == fieldName) {
            // An explicit JSON null keeps reviewsCount null, so a missing count stays distinct
            // from 0; shop_count has no such check, and a null there becomes 0.
            instance.reviewsCount =
                if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                    jp.getValueAsInt()
                } else {
                    null
                }
        } else if ("reviews_score" == fieldName) {
            // Uses the same null handling as reviews_count: null stays null and 4.5 stays 4.5.
            instance.reviewsScore =
                if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                    jp.getValueAsDouble()
                } else {
                    null
                }
        } else if ("shop_count" == fieldName) {
            instance.shopCount = jp.getValueAsInt()
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
        `object`: RestBoughtTogetherAttributes,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // category_id, id, needs_cart_details, price_min and shop_count are written on every call,
        // even at 0 or false, because those properties cannot be null.
        jsonGenerator.writeNumberField("category_id", `object`.categoryId)
        `object`.categoryName?.let {
            jsonGenerator.writeFieldName("category_name")
            restTextMapper.serialize(it, jsonGenerator, true)
        }
        `object`.formattedPriceMin?.let {
            jsonGenerator.writeStringField("formatted_price_min", it)
        }
        jsonGenerator.writeNumberField("id", `object`.id)
        `object`.imgUrl?.let {
            jsonGenerator.writeStringField("image_url", it)
        }
        `object`.name?.let {
            jsonGenerator.writeStringField("name", it)
        }
        jsonGenerator.writeBooleanField("needs_cart_details", `object`.needsCartDetails)
        jsonGenerator.writeNumberField("price_min", `object`.priceMin)
        // Null review fields are omitted, so parsing the output back restores null rather than 0.
        `object`.reviewsCount?.let {
            jsonGenerator.writeNumberField("reviews_count", it)
        }
        `object`.reviewsScore?.let {
            jsonGenerator.writeNumberField("reviews_score", it)
        }
        jsonGenerator.writeNumberField("shop_count", `object`.shopCount)
        // RootObject fields are written into this same object, after its own fields.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
