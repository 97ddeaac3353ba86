/*
 * Converts ResponseFavoriteLists to and from JSON over a Jackson token stream. parse visits each
 * field through parseField, which builds favoriteLists from the "favorite_lists" array and hands
 * other names to the Response mapper. serialize writes the array, then lets that mapper append its
 * fields to the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.FavoriteList

class `ResponseFavoriteLists$$JsonObjectMapper` : JsonMapper<ResponseFavoriteLists>() {
    
    override fun parse(jsonParser: JsonParser): ResponseFavoriteLists? {
        val instance = ResponseFavoriteLists()
        // Advance only when no token is current, so both a fresh parser and one already on this
        // object work.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Keeps the loop aligned by skipping any nested value that parseField left unread.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseFavoriteLists, fieldName: String?, jsonParser: JsonParser) {
        if ("favorite_lists" == fieldName) {
            // Each element is read until END_ARRAY, giving a list in source order. A value that is
            // not an array sets favoriteLists to null.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<FavoriteList>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val mappedObject = VALLAREL_SDK_DATA_REST_MODEL_FAVORITELIST__JSONOBJECTMAPPER.parse(jsonParser)
                    collection.add(mappedObject)
                }
                instance.favoriteLists = collection
            } else {
                instance.favoriteLists = null
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: ResponseFavoriteLists, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val lsqList = `object`.favoriteLists
        if (lsqList != null) {
            jsonGenerator.writeFieldName("favorite_lists")
            jsonGenerator.writeStartArray()
            // Null elements are not written, so [a, null] serializes as a one-element array. A
            // null list leaves the key out.
            for (lsqElement in lsqList) {
                if (lsqElement != null) {
                    VALLAREL_SDK_DATA_REST_MODEL_FAVORITELIST__JSONOBJECTMAPPER.serialize(lsqElement, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_FAVORITELIST__JSONOBJECTMAPPER = LoganSquare.mapperFor(FavoriteList::class.java)
    }
}
