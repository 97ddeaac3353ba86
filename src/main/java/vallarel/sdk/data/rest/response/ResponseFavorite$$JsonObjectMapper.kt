/*
 * Converts ResponseFavorite to and from JSON. It handles the single nested "favorite" object
 * itself and leaves every other field to the Response mapper. parse feeds each field to
 * parseField, and serialize writes favorite, then the Response fields, into one object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestFavorite

class `ResponseFavorite$$JsonObjectMapper` : JsonMapper<ResponseFavorite>() {
    
    override fun parse(jsonParser: JsonParser): ResponseFavorite? {
        val instance = ResponseFavorite()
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
            // Moves past an object or array value that parseField did not consume, keeping the
            // loop on field names.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseFavorite, fieldName: String?, jsonParser: JsonParser) {
        if ("favorite" == fieldName) {
            // The value's token is passed straight to the RestFavorite mapper, which reads the
            // nested object itself.
            instance.favorite = VALLAREL_SDK_DATA_REST_MODEL_RESTFAVORITE__JSONOBJECTMAPPER.parse(jsonParser)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: ResponseFavorite, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null favorite leaves the key out rather than writing null. Passing true gives the
        // nested object its own braces.
        if (`object`.favorite != null) {
            jsonGenerator.writeFieldName("favorite")
            VALLAREL_SDK_DATA_REST_MODEL_RESTFAVORITE__JSONOBJECTMAPPER.serialize(`object`.favorite!!, jsonGenerator, true)
        }
        // Passing false keeps the Response fields in this same object.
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
