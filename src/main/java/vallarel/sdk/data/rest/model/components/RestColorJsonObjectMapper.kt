/*
 * Parses and writes RestColor JSON. It handles dark and light itself and passes every other key to
 * the RootObject mapper, so inherited fields are filled on the same instance. Serialize writes the
 * two colours and then the parent's fields, all inside one object.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RootObject

class `RestColor$$JsonObjectMapper` : JsonMapper<RestColor>() {
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }

    override fun parse(parser: JsonParser): RestColor? {
        val instance = RestColor()
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        // A non-object value, such as a plain string, yields null instead of a RestColor.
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

    override fun parseField(color: RestColor, fieldName: String, parser: JsonParser) {
        if ("dark" == fieldName) {
            color.dark = parser.getValueAsString(null)
        } else if ("light" == fieldName) {
            color.light = parser.getValueAsString(null)
        } else {
            // Unmatched names are delegated rather than dropped, so RootObject fields are read
            // from the same JSON object.
            parentObjectMapper.parseField(color, fieldName, parser)
        }
    }

    override fun serialize(color: RestColor, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (color.dark != null) {
            generator.writeStringField("dark", color.dark)
        }
        if (color.light != null) {
            generator.writeStringField("light", color.light)
        }
        // Passing false makes the parent write its fields without its own braces, inside the
        // object opened above.
        parentObjectMapper.serialize(color, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
