/*
 * Reads and writes a Flag with Jackson streaming calls. parse walks the fields of one object and
 * hands each to parseField, which keeps only reason and description. serialize writes only the
 * fields that are not null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/** Maps [Flag] to and from JSON: the "reason" and "description" strings. */
class `Flag$$JsonObjectMapper` : JsonMapper<Flag>() {

    override fun parse(jp: JsonParser): Flag? {
        val instance = Flag()
        // A fresh parser has no current token yet, so it advances once. Anything other than an
        // object start is skipped and gives null.
        if (jp.currentToken == null) jp.nextToken()
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // If a field's value is a nested object or array, this moves past it, so the loop
            // resumes at the next field name.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: Flag, fieldName: String?, jp: JsonParser) {
        when (fieldName) {
            "reason" -> instance.reason = jp.getValueAsString(null)
            "description" -> instance.description = jp.getValueAsString(null)
        }
    }

    override fun serialize(instance: Flag, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) jgen.writeStartObject()
        instance.reason?.let { jgen.writeStringField("reason", it) }
        instance.description?.let { jgen.writeStringField("description", it) }
        if (writeStartAndEnd) jgen.writeEndObject()
    }
}
