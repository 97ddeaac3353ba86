/*
 * Converts ResponseFavoriteList to and from JSON. It reads and writes the nested "favorite_list"
 * object itself and delegates all other fields to the Response mapper. parse steps field by field
 * through parseField, and serialize writes favorite_list, then the Response fields, into one
 * object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.FavoriteList

class `ResponseFavoriteList$$JsonObjectMapper` : JsonMapper<ResponseFavoriteList>() {
    
    override fun parse(jsonParser: JsonParser): ResponseFavoriteList? {
        val instance = ResponseFavoriteList()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A value that is not an object, such as null or an array, yields null instead of an
        // instance.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            // Step from the field name to its value before dispatching, since parseField reads
            // from the value token.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseFavoriteList, fieldName: String?, jsonParser: JsonParser) {
        if ("favorite_list" == fieldName) {
            instance.favoriteList = VALLAREL_SDK_DATA_REST_MODEL_FAVORITELIST__JSONOBJECTMAPPER.parse(jsonParser)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: ResponseFavoriteList, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null favoriteList omits the key. Passing true makes the nested mapper open and close
        // its own object.
        if (`object`.favoriteList != null) {
            jsonGenerator.writeFieldName("favorite_list")
            VALLAREL_SDK_DATA_REST_MODEL_FAVORITELIST__JSONOBJECTMAPPER.serialize(`object`.favoriteList!!, jsonGenerator, true)
        }
        // Writing with false merges the Response fields into the object opened above.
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
