/*
 * Converts a CreateFavoriteListRequest to and from JSON, where favorite_list is a nested object
 * handled by the FavoriteListRequest mapper from LoganSquare. parse walks the outer object, and
 * parseField hands the nested value to that mapper. serialize writes the field name, then lets
 * that mapper write the object.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `CreateFavoriteListRequest$$JsonObjectMapper` : JsonMapper<CreateFavoriteListRequest>() {

    private val favoriteListRequestMapper = LoganSquare.mapperFor(FavoriteListRequest::class.java)

    override fun parse(jp: JsonParser): CreateFavoriteListRequest? {
        val instance = CreateFavoriteListRequest()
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
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }


    override fun parseField(
        instance: CreateFavoriteListRequest,
        fieldName: String,
        jp: JsonParser
    ) {
        if ("favorite_list" == fieldName) {
            // Whatever the nested mapper returns, null included, replaces favoriteList.
            instance.favoriteList = favoriteListRequestMapper.parse(jp)
        }
    }

    override fun serialize(
        `object`: CreateFavoriteListRequest,
        jGen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jGen.writeStartObject()
        }
        // A null list leaves favorite_list out entirely rather than writing null.
        if (`object`.favoriteList != null) {
            jGen.writeFieldName("favorite_list")
            // true makes the nested mapper open and close its own object after the field name.
            favoriteListRequestMapper.serialize(`object`.favoriteList, jGen, true)
        }
        if (writeStartAndEnd) {
            jGen.writeEndObject()
        }
    }
}
