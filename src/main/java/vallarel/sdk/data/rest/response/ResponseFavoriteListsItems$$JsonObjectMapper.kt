/*
 * Converts ResponseFavoriteListsItems to and from JSON over a Jackson token stream. parse hands
 * each field to parseField, which builds favorites from its array and routes other names to the
 * Response mapper. serialize writes favorites, then the Response fields, into the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestFavorite

class `ResponseFavoriteListsItems$$JsonObjectMapper` : JsonMapper<ResponseFavoriteListsItems>() {
    
    override fun parse(jsonParser: JsonParser): ResponseFavoriteListsItems? {
        val instance = ResponseFavoriteListsItems()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A value that is not an object returns null. skipChildren passes over an array so the
        // caller's next token is correct.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips an unread object or array value. After parseField consumes an array, the
            // parser sits on END_ARRAY and nothing is skipped.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseFavoriteListsItems, fieldName: String?, jsonParser: JsonParser) {
        if ("favorites" == fieldName) {
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                // An ArrayList is built because favorites is declared as ArrayList, not List.
                val collection = ArrayList<RestFavorite>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val mappedObject = VALLAREL_SDK_DATA_REST_MODEL_RESTFAVORITE__JSONOBJECTMAPPER.parse(jsonParser)
                    collection.add(mappedObject)
                }
                instance.favorites = collection
            } else {
                // Any value that is not an array, including JSON null, leaves favorites null
                // rather than empty.
                instance.favorites = null
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: ResponseFavoriteListsItems, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val lsqList = `object`.favorites
        if (lsqList != null) {
            jsonGenerator.writeFieldName("favorites")
            jsonGenerator.writeStartArray()
            for (lsqElement in lsqList) {
                if (lsqElement != null) {
                    VALLAREL_SDK_DATA_REST_MODEL_RESTFAVORITE__JSONOBJECTMAPPER.serialize(lsqElement, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // Passing false keeps the parent fields inside the object opened above. A null favorites
        // list writes no key at all.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_RESTFAVORITE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestFavorite::class.java)
    }
}
