/*
 * Reads and writes RestCartBuyingOptions as JSON, using the same field-by-field loop as the
 * single-option mapper. The items array is built element by element through the
 * RestCartBuyingOption mapper, so a malformed element becomes a null entry that
 * toCartBuyingOptions later drops. serialize emits items before title and omits null properties.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestText

class `RestCartBuyingOptions$$JsonObjectMapper` : JsonMapper<RestCartBuyingOptions>() {

    override fun parse(jp: JsonParser): RestCartBuyingOptions? {
        val restCartBuyingOptions = RestCartBuyingOptions()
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
            parseField(restCartBuyingOptions, fieldName, jp)
            jp.skipChildren()
        }
        return restCartBuyingOptions
    }

    override fun parseField(
        restCartBuyingOptions: RestCartBuyingOptions,
        fieldName: String?,
        jp: JsonParser?
    ) {
        if ("items" == fieldName) {
            // Any value that is not an array, such as null or an object, clears items instead of
            // failing.
            if (jp!!.currentToken == JsonToken.START_ARRAY) {
                val arrayList = ArrayList<RestCartBuyingOption?>()
                // Each nextToken moves onto the start of an element, and the item mapper consumes
                // that element, so a non-object element like 5 adds null.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(itemsMapper.parse(jp))
                }
                restCartBuyingOptions.items = arrayList
            } else {
                restCartBuyingOptions.items = null
            }
        } else if ("title" == fieldName) {
            restCartBuyingOptions.title = textMapper.parse(jp)
        }
    }

    override fun serialize(
        restCartBuyingOptions: RestCartBuyingOptions,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // Null entries in the list are left out, so a list of three with one null is written as a
        // two-element array.
        restCartBuyingOptions.items?.let { items ->
            jgen.writeFieldName("items")
            jgen.writeStartArray()
            items.forEach { item ->
                item?.let {
                    itemsMapper.serialize(it, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        restCartBuyingOptions.title?.let {
            jgen.writeFieldName("title")
            textMapper.serialize(it, jgen, true)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        private val textMapper: JsonMapper<RestText?> = LoganSquare.mapperFor(RestText::class.java)
        /**
         * Mappers are looked up once and shared by every instance of this mapper.
         */
        private val itemsMapper: JsonMapper<RestCartBuyingOption?> =
            LoganSquare.mapperFor(RestCartBuyingOption::class.java)
    }
}
