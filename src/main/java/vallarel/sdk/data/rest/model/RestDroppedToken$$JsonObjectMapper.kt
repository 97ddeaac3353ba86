/*
 * Reads and writes RestDroppedToken as a JSON object with "token" and "dropped" keys. parse walks
 * the object key by key and hands each value to parseField, and serialize writes the fields back
 * out.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestDroppedToken$$JsonObjectMapper` : JsonMapper<RestDroppedToken>() {

    override fun parse(jp: JsonParser): RestDroppedToken? {
        val instance = RestDroppedToken()
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first one before the object check.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            // Any other value is skipped whole, so the stream stays aligned for the caller, and
            // the result is null.
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips the rest of a nested value that parseField did not read, such as an object
            // under an unknown key, so the next loop step lands on a field name.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestDroppedToken, fieldName: String, jp: JsonParser) {
        when (fieldName) {
            "token" -> instance.token = jp.getValueAsString(null)
            "dropped" -> instance.dropped = jp.booleanValue
        }
    }

    override fun serialize(`object`: RestDroppedToken, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }

        // "dropped" is always written, and "token" only when it is non-null.
        jgen.writeBooleanField("dropped", `object`.dropped)
        if (`object`.token != null) {
            jgen.writeStringField("token", `object`.token)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

}
