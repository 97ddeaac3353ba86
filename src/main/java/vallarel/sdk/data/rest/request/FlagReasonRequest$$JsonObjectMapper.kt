/*
 * Reads and writes FlagReasonRequest as a JSON object holding a single reason string. parse
 * returns null for input that is not an object, and otherwise passes each key to parseField, which
 * acts only on reason; skipChildren in the loop steps over the values of all other keys. serialize
 * leaves reason out when it is null, and writes the surrounding braces only when its flag is true,
 * so an enclosing mapper can embed the object.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `FlagReasonRequest$$JsonObjectMapper` : JsonMapper<FlagReasonRequest>() {

    @Throws(IOException::class)
    override fun parse(parser: JsonParser): FlagReasonRequest? {
        val instance = FlagReasonRequest()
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
    override fun parseField(instance: FlagReasonRequest?, fieldName: String?, jsonparser: JsonParser) {
        if ("reason".equals(fieldName)) {
            // A value with no string form, such as a nested object, gives null here.
            instance!!.reason = jsonparser.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: FlagReasonRequest,
        jsonGenerator: JsonGenerator,
        singleLineOrPrettyPrint: Boolean
    ) {
        if (singleLineOrPrettyPrint) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.reason != null) {
            jsonGenerator.writeStringField("reason", `object`.reason)
        }
        if (singleLineOrPrettyPrint) {
            jsonGenerator.writeEndObject()
        }
    }
}
