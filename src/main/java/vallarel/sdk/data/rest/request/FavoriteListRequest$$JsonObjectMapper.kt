/*
 * Converts FavoriteListRequest to and from a JSON object with the keys favorite_ids, is_public and
 * name, using the LoganSquare JsonMapper contract over a Jackson streaming parser and generator.
 * parse checks for an opening object, then walks each key, moves the parser onto its value and
 * hands both to parseField, which sets the matching property. serialize writes the properties back
 * under the same keys, and wraps them in braces only when its boolean flag is true.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `FavoriteListRequest$$JsonObjectMapper` : JsonMapper<FavoriteListRequest>() {

    @Throws(IOException::class)
    override fun parse(parser: JsonParser): FavoriteListRequest? {
        // The instance starts with the constructor defaults, so any key missing from the JSON
        // keeps its default.
        val instance = FavoriteListRequest()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // Input that is not an object, such as a bare array or a scalar, is skipped as a whole and
        // yields null rather than a partly filled request.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // skipChildren passes over any nested value that parseField left unread, so the loop
            // stays aligned on the next key.
            parser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: FavoriteListRequest?, fieldName: String?, jsonparser: JsonParser) {
        var t: MutableList<String>?

        if ("favorite_ids".equals(fieldName)) {
            if (jsonparser.currentToken === JsonToken.START_ARRAY) {
                t = ArrayList()
                while (jsonparser.nextToken() !== JsonToken.END_ARRAY) {
                    val value = jsonparser.getValueAsString(null)
                    t!!.add(value)
                }
            } else {
                t = null
            }
            // A non-array value leaves t null here, and the field then keeps its default.
            if (t != null) {
                instance!!.favoriteIds = t
            }
        } else if ("is_public".equals(fieldName)) {
            val value = jsonparser.valueAsBoolean
            instance!!.listIsPublic = value
        } else if ("name".equals(fieldName)) {
            instance!!.name = jsonparser.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: FavoriteListRequest,
        jsonGenerator: JsonGenerator,
        singleLineOrPrettyPrint: Boolean
    ) {
        if (singleLineOrPrettyPrint) {
            jsonGenerator.writeStartObject()
        }
        val t = `object`.favoriteIds
        if (t != null) {
            jsonGenerator.writeFieldName("favorite_ids")
            jsonGenerator.writeStartArray()
            for (aT in t) {
                if (aT != null) {
                    jsonGenerator.writeString(aT)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // is_public is always written, even when false, whereas name and favorite_ids are left out
        // when null.
        jsonGenerator.writeBooleanField("is_public", `object`!!.listIsPublic)
        if (`object`.name != null) {
            jsonGenerator.writeStringField("name", `object`.name)
        }
        if (singleLineOrPrettyPrint) {
            jsonGenerator.writeEndObject()
        }
    }
}
