/*
 * Reads and writes FavoritePostRequest as a JSON object with the keys item_id and section. parse
 * returns null for input that is not an object, and otherwise feeds each key and its value to
 * parseField. serialize writes only the properties that are non-null, and adds the outer braces
 * only when its flag is true.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `FavoritePostRequest$$JsonObjectMapper` : JsonMapper<FavoritePostRequest>() {

    @Throws(IOException::class)
    override fun parse(parser: JsonParser): FavoritePostRequest? {
        val instance = FavoritePostRequest()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: FavoritePostRequest?, fieldName: String?, jsonparser: JsonParser) {
        val t: Int?

        if ("item_id".equals(fieldName)) {
            // Checking for VALUE_NULL first keeps a JSON null as a null itemId, where valueAsInt
            // alone would turn it into 0.
            t = if (jsonparser.currentToken !== JsonToken.VALUE_NULL) {
                jsonparser.valueAsInt
            } else {
                null
            }
            instance!!.itemId = t
        } else if ("section".equals(fieldName)) {
            // section takes the value as a string, or null when the token has no string form, such
            // as a nested object.
            instance!!.section = jsonparser.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: FavoritePostRequest,
        jsonGenerator: JsonGenerator,
        singleLineOrPrettyPrint: Boolean
    ) {
        if (singleLineOrPrettyPrint) {
            jsonGenerator.writeStartObject()
        }
        // Without an itemId, the item_id key is left out entirely instead of being written as
        // null.
        if (`object`.itemId != null) {
            jsonGenerator.writeNumberField("item_id", `object`.itemId!!)
        }
        if (`object`.section != null) {
            jsonGenerator.writeStringField("section", `object`.section)
        }
        if (singleLineOrPrettyPrint) {
            jsonGenerator.writeEndObject()
        }
    }
}
