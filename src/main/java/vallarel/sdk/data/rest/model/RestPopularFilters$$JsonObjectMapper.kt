/*
 * Converts the popular-filters model to and from JSON, with title as a string and filter_ids as an
 * array of longs. parse drives a field loop and gives each value to parseField, which builds the
 * id list element by element and drops any unknown name. serialize writes filter_ids first and
 * then title, leaving out whichever is null. Null entries inside the list are kept when reading
 * but dropped when writing, so a round trip can shorten the list.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestPopularFilters$$JsonObjectMapper` : JsonMapper<RestPopularFilters>() {
    override fun parse(jsonParser: JsonParser): RestPopularFilters? {
        val instance = RestPopularFilters()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each field handler leaves the parser on the last token of its value. skipChildren then
        // moves past anything the handler did not consume.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestPopularFilters,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        fun updateTitle(value: String?) {
            instance.title = value
        }

        fun updateFilterIds(value: MutableList<Long?>?) {
            instance.filterIds = value
        }

        // If filter_ids is not an array, including when it is JSON null, filterIds becomes null.
        // Null elements inside the array are stored as null entries, so [3, null, 5] is read as
        // [3, null, 5]. title uses getValueAsString(null), which yields null for a JSON null.
        when (fieldName) {
            "filter_ids" ->
                if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                    val collection = ArrayList<Long?>()
                    // The loop consumes up to and including END_ARRAY, so the later skipChildren
                    // in parse has nothing left to skip.
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        val nextValue =
                            if (jsonParser.currentToken == JsonToken.VALUE_NULL) null
                            else jsonParser.getValueAsLong()
                        collection.add(nextValue)
                    }
                    updateFilterIds(collection)
                } else {
                    updateFilterIds(null)
                }
            "title" -> updateTitle(jsonParser.getValueAsString(null))
        }
    }

    override fun serialize(
        instance: RestPopularFilters,
        jsonGenerator: JsonGenerator,
        writeStartAndEndObject: Boolean
    ) {
        if (writeStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }
        // Null entries are silently dropped, so the list [3, null, 5] is written as [3,5].
        instance.filterIds?.let { list ->
            jsonGenerator.writeFieldName("filter_ids")
            jsonGenerator.writeStartArray()
            for (element in list) {
                element?.let { jsonGenerator.writeNumber(it) }
            }
            jsonGenerator.writeEndArray()
        }
        instance.title?.let {
            jsonGenerator.writeStringField("title", it)
        }
        if (writeStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }
}
