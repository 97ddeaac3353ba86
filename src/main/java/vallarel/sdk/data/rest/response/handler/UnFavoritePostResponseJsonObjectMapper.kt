/*
 * Parses and writes UnFavoritePostResponse JSON for LoganSquare. parse walks the fields of one
 * object and hands each to parseField. parseField fills favoritePost through the
 * RestUnFavoritePost mapper and passes every other key to the Response mapper. serialize mirrors
 * this: it writes favorite_post only when it is set, then the inherited fields inside the same
 * object.
 */
package vallarel.sdk.data.rest.response.handler

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestUnFavoritePost
import vallarel.sdk.data.rest.response.Response

// LoganSquare looks this mapper up by the name "<model class>$$JsonObjectMapper".
class `UnFavoritePostResponse$$JsonObjectMapper` : JsonMapper<UnFavoritePostResponse>() {
    override fun parse(jp: JsonParser): UnFavoritePostResponse? {
        val instance = UnFavoritePostResponse()
        // A fresh parser has no current token yet, so it advances once to reach the opening brace.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Any value other than an object, such as a JSON null or an array, is skipped whole and
        // yields null.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips any nested value that parseField left unread, so the next loop step lands on
            // the following field name.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: UnFavoritePostResponse,
        fieldName: String?,
        jp: JsonParser
    ) {
        if ("favorite_post" == fieldName) {
            instance.favoritePost = restUnFavoritePostMapper.parse(jp)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
        `object`: UnFavoritePostResponse,
        ja: JsonGenerator,
        writeStartAndEndObject: Boolean
    ) {
        if (writeStartAndEndObject) {
            ja.writeStartObject()
        }
        if (`object`.favoritePost != null) {
            ja.writeFieldName("favorite_post")
            restUnFavoritePostMapper.serialize(`object`.favoritePost, ja, true)
        }
        // The false argument makes the parent write its fields into the object already opened
        // here, not into a new one.
        parentObjectMapper.serialize(`object`, ja, false)
        if (writeStartAndEndObject) {
            ja.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(
            Response::class.java
        )
        private val restUnFavoritePostMapper: JsonMapper<RestUnFavoritePost> =
            LoganSquare.mapperFor(RestUnFavoritePost::class.java)
    }
}
