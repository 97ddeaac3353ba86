/*
 * Reads and writes RestUnFavoritePost as a one-field JSON object for LoganSquare. It has no parent
 * mapper, so every field except count is skipped on read and only count is written.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

// LoganSquare finds this mapper by its class name.
class `RestUnFavoritePost$$JsonObjectMapper` : JsonMapper<RestUnFavoritePost>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): RestUnFavoritePost? {
        val instance = RestUnFavoritePost()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A non-object value such as null is skipped and gives null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val __fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, __fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(obj: RestUnFavoritePost, fieldName: String, jsonParser: JsonParser) {
        if ("count" == fieldName) {
            // getValueAsString keeps a numeric count as text, so "count": 3 reads as "3", and JSON
            // null gives null.
            obj.count = jsonParser.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(obj: RestUnFavoritePost, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (obj.count != null) {
            jsonGenerator.writeStringField("count", obj.count)
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
