/*
 * Reads and writes RestCounter JSON as three flat string fields. Parse fills a new RestCounter key
 * by key, and serialize writes back only the non-null fields. Keys other than role, size and text
 * are ignored, and any nested value under them is skipped by the loop's skipChildren.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestCounter$$JsonObjectMapper` : JsonMapper<RestCounter>() {
    override fun parse(parser: JsonParser): RestCounter? {
        val instance = RestCounter()
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        // Anything but an object, including JSON null, returns null.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    /**
     * Numbers and booleans arrive as their text, so "text": 3 becomes "3". A JSON null leaves the
     * field null, which toThemedCounter then rejects.
     */
    override fun parseField(counter: RestCounter, fieldName: String, parser: JsonParser) {
        if ("role" == fieldName) {
            counter.role = parser.getValueAsString(null)
        } else if ("size" == fieldName) {
            counter.size = parser.getValueAsString(null)
        } else if ("text" == fieldName) {
            counter.text = parser.getValueAsString(null)
        }
    }

    override fun serialize(counter: RestCounter, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (counter.role != null) {
            generator.writeStringField("role", counter.role)
        }
        if (counter.size != null) {
            generator.writeStringField("size", counter.size)
        }
        if (counter.text != null) {
            generator.writeStringField("text", counter.text)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
