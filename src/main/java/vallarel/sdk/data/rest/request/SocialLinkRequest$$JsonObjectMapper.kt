/*
 * Converts SocialLinkRequest to and from JSON for LoganSquare. The three links are plain strings
 * under the keys instagram, tiktok and youtube. parse visits each field, lets parseField set the
 * matching link and skips the value of any other key. serialize writes only the links that are
 * set, so absent links produce no key at all.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `SocialLinkRequest$$JsonObjectMapper` : JsonMapper<SocialLinkRequest>() {
    override fun parse(jsonParser: JsonParser): SocialLinkRequest? {
        var instance: SocialLinkRequest? = SocialLinkRequest()
        // A parser that has not been read yet has no current token. Advancing once lets the object
        // check below see the first real token.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A value that is not an object gives null rather than an empty request. An array is
        // consumed so the caller's parser stays in step.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // This discards the content of an unknown field's object or array value. For scalars
            // it does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: SocialLinkRequest?, fieldName: String?, jp: JsonParser) {
        if ("instagram" == fieldName) {
            // getValueAsString(null) gives null for JSON null and for objects or arrays. Numbers
            // and booleans come back as their text.
            instance!!.instagramValue = jp.getValueAsString(null)
        } else if ("tiktok" == fieldName) {
            instance!!.tikTokValue = jp.getValueAsString(null)
        } else if ("youtube" == fieldName) {
            instance!!.youtubeValue = jp.getValueAsString(null)
        }
    }

    override fun serialize(
        `object`: SocialLinkRequest,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Only set links are written. A request with only instagram serializes as
        // {"instagram":"…"} with no tiktok or youtube keys.
        if (`object`.instagramValue != null) {
            jsonGenerator.writeStringField("instagram", `object`.instagramValue)
        }
        if (`object`.tikTokValue != null) {
            jsonGenerator.writeStringField("tiktok", `object`.tikTokValue)
        }
        if (`object`.youtubeValue != null) {
            jsonGenerator.writeStringField("youtube", `object`.youtubeValue)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
