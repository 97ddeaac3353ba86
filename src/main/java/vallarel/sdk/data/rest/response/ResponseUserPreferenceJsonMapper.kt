/*
 * Converts ResponseUserPreference to and from JSON. It reads the preferences array item by item
 * through the UserPreference mapper and passes all other keys to the Response mapper. serialize
 * writes preferences first and the base fields after them, both in one object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.UserPreference

class `ResponseUserPreference$$JsonObjectMapper` : JsonMapper<ResponseUserPreference>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)

        /**
         * Shared mapper for single UserPreference items, resolved once with the companion object.
         */
        private val userPreferenceMapper = LoganSquare.mapperFor(UserPreference::class.java)
    }

    override fun parse(jsonParser: JsonParser): ResponseUserPreference? {
        val instance = ResponseUserPreference()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Returns null for input that is not an object.
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips nested values that parseField left unread, so the loop keeps landing on keys.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: ResponseUserPreference,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("preferences" == fieldName) {
            if (jsonParser.currentToken === JsonToken.START_ARRAY) {
                val collection = mutableListOf<UserPreference>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    val item = userPreferenceMapper.parse(jsonParser)
                    collection.add(item)
                }
                instance.preferences = collection
            } else {
                // A non-array value replaces the default empty list with null, while a missing key
                // keeps the empty list.
                instance.preferences = null
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(
        `object`: ResponseUserPreference,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val list = `object`.preferences
        // A null list omits the key, while an empty list writes "preferences":[].
        if (list != null) {
            jsonGenerator.writeFieldName("preferences")
            jsonGenerator.writeStartArray()
            for (some in list) {
                // Null items are skipped, so the written array can be shorter than the list.
                if (some != null) {
                    userPreferenceMapper.serialize(some, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
