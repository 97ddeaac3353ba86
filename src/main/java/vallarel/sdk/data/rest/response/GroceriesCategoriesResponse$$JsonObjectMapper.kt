/*
 * Parses and writes the JSON for the groceries categories response: a title and a list of category
 * items on top of the base response fields. parse steps through the object's keys and hands each
 * one to parseField. parseField fills title and items and defers any other key to the Response
 * mapper. serialize reverses this, writing its own fields first.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `GroceriesCategoriesResponse$$JsonObjectMapper` : JsonMapper<GroceriesCategoriesResponse>() {
    companion object {
        private val parentObjectMapper: JsonMapper<Response> = LoganSquare.mapperFor(Response::class.java)

        private val restGroceriesCategoryItemMapper: JsonMapper<RestGroceriesCategoryItem> = LoganSquare.mapperFor(RestGroceriesCategoryItem::class.java)
    }

    override fun parse(jsonParser: JsonParser): GroceriesCategoriesResponse? {
        val instance = GroceriesCategoriesResponse()
        if (jsonParser.currentToken == null) jsonParser.nextToken()
        // Top-level input that is not an object, such as a bare array, is skipped and gives null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()

            parseField(instance, fieldName, jsonParser)
            // Moves past any nested value that parseField did not consume, keeping the loop
            // aligned on key tokens.
            jsonParser.skipChildren()
        }
        return instance
    }
    override fun parseField(instance: GroceriesCategoriesResponse, fieldName: String?, jsonParser: JsonParser) {
        if ("items" == fieldName) {
            // A non-array value for "items", including null, leaves items null. An empty array
            // gives an empty list.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val items = ArrayList<RestGroceriesCategoryItem?>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Every element is parsed by the item mapper and kept even when it comes back
                    // null.
                    val item = restGroceriesCategoryItemMapper.parse(jsonParser)
                    items.add(item)
                }
                instance.items = items
            } else {
                instance.items = null
            }
        } else if ("title" == fieldName) {
            instance.title = jsonParser.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(instance: GroceriesCategoriesResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        instance.items?.let { items ->
            jsonGenerator.writeFieldName("items")
            jsonGenerator.writeStartArray()
            // Null items are skipped when writing, so the written array can be shorter than the
            // list.
            for (`object` in items) {
                if (`object` != null) {
                    restGroceriesCategoryItemMapper.serialize(`object`, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }

        instance.title?.let { jsonGenerator.writeStringField("title", it) }
        // Base fields are appended without their own braces, inside the object opened above.
        parentObjectMapper.serialize(instance, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

}
