/*
 * Converts an AddRemoveFavoriteToListRequest to and from a JSON object with one favorite_id
 * string. parse walks the object's fields and hands each name, with the parser on its value, to
 * parseField, which fills the instance. serialize writes the field, inside its own braces only
 * when writeStartAndEnd is true.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `AddRemoveFavoriteToListRequest$$JsonObjectMapper` : JsonMapper<AddRemoveFavoriteToListRequest>() {
    override fun parse(jp: JsonParser): AddRemoveFavoriteToListRequest? {
        val instance = AddRemoveFavoriteToListRequest()
        // A parser that has not been advanced yet has no current token, so the first token is read
        // here; a parser already on a value is used as is.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Any other start, such as JSON null or an array, is skipped whole and yields null.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Unknown fields are ignored by parseField, and this skips an object or array value
            // whole, so for {"x":{"y":1},"favorite_id":"a"} the next read lands on favorite_id.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: AddRemoveFavoriteToListRequest,
        fieldName: String,
        jp: JsonParser
    ) {
        if ("favorite_id" == fieldName) {
            // A JSON null, object or array gives null here, which keeps the current value.
            jp.getValueAsString(null)?.let { instance.favoriteId = it }
        }
    }

    override fun serialize(
        `object`: AddRemoveFavoriteToListRequest,
        jGen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jGen.writeStartObject()
        }
        if (`object`.favoriteId != null) {
            jGen.writeStringField("favorite_id", `object`.favoriteId)
        }
        if (writeStartAndEnd) {
            jGen.writeEndObject()
        }
    }
}
