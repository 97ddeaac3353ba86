/*
 * Maps RestItemsPreview to and from JSON: the "items" array of strings, the "more_items_count"
 * number kept in total, and any other field through the RootObject mapper. parseField builds a new
 * list from the array tokens and reads the count. serialize writes both back under the same JSON
 * names.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestItemsPreview$$JsonObjectMapper` : JsonMapper<RestItemsPreview>() {
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }

    override fun parse(parser: JsonParser): RestItemsPreview? {
        val instance = RestItemsPreview()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestItemsPreview, fieldName: String, parser: JsonParser) {
        if ("items" == fieldName) {
            // A value that is not an array, including JSON null, sets items to null. An empty
            // array gives an empty list.
            if (parser.currentToken === JsonToken.START_ARRAY) {
                val newList = ArrayList<String>()
                // Each element is read as text until the closing bracket, so a number element such
                // as 3 becomes "3".
                while (parser.nextToken() !== JsonToken.END_ARRAY) {
                    newList.add(parser.getValueAsString(null))
                }
                instance.items = newList
            } else {
                instance.items = null
            }
        } else if ("more_items_count" == fieldName) {
            // A JSON null maps to null. Any other value is read with getIntValue, which expects a
            // numeric token.
            instance.total =
                if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.getIntValue()
        } else {
            parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }

    override fun serialize(
        `object`: RestItemsPreview,
        jsonGen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGen.writeStartObject()
        }
        `object`.items?.let {
            jsonGen.writeFieldName("items")
            jsonGen.writeStartArray()
            // Null entries are dropped, so the written array holds only strings.
            for (item in it.filterNotNull()) {
                jsonGen.writeString(item)
            }
            jsonGen.writeEndArray()
        }
        // A null total leaves the field out instead of writing a JSON null.
        `object`.total?.let { jsonGen.writeNumberField("more_items_count", it) }
        parentObjectMapper.serialize(`object`, jsonGen, false)
        if (writeStartAndEnd) {
            jsonGen.writeEndObject()
        }
    }
}
