/*
 * Parses and writes the JSON for the favorite post response. parse builds a fresh instance, walks
 * the object's keys and routes each one through parseField. parseField reads "favorite_post" with
 * the favorite post mapper and passes any other key to the Response mapper. serialize writes the
 * post first and then the base fields into the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestFavoritePost

class `FavoritePostResponse$$JsonObjectMapper` : JsonMapper<FavoritePostResponse>() {
    companion object {
        private val parentObjectMapper: JsonMapper<Response> = LoganSquare.mapperFor(Response::class.java)

        private val restFavoritePostMapper: JsonMapper<RestFavoritePost> = LoganSquare.mapperFor(RestFavoritePost::class.java)
    }

    override fun parse(jsonParser: JsonParser): FavoritePostResponse? {
        val instance = FavoritePostResponse()
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first token before the type check.
        if (jsonParser.currentToken == null) jsonParser.nextToken()
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            // Any value that is not an object, such as an array or null, is skipped whole and
            // yields null rather than a half-filled instance.
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()

            parseField(instance, fieldName, jsonParser)
            // skipChildren acts only when a start token is still current. An object or array that
            // parseField left unread is skipped, so the loop lands on the next key.
            jsonParser.skipChildren()
        }
        return instance
    }
    override fun parseField(instance: FavoritePostResponse, fieldName: String?, jsonParser: JsonParser) {
        if ("favorite_post" == fieldName) {
            instance.favoritePost = restFavoritePostMapper.parse(jsonParser)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(instance: FavoritePostResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        instance.favoritePost?.let { favoritePost ->
            jsonGenerator.writeFieldName("favorite_post")
            restFavoritePostMapper.serialize(favoritePost, jsonGenerator, true)
        }
        parentObjectMapper.serialize(instance, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

}
