/*
 * Reads and writes RestCornerRadius JSON, keeping each corner as the raw string it finds and
 * leaving number parsing to toCornerRadius. Unlike the colour mapper it has no parent mapper, so
 * keys other than the four corners are dropped. Serialize writes only the corners that are
 * non-null.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestCornerRadius$$JsonObjectMapper` : JsonMapper<RestCornerRadius>() {
    override fun parse(parser: JsonParser): RestCornerRadius? {
        val instance = RestCornerRadius()
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        // Input that is not an object, including JSON null, returns null rather than an empty
        // radius.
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
     * getValueAsString(null) turns a JSON number into its text, so "top_start": 8 is stored as
     * "8". A JSON null or a nested object leaves the corner null.
     */
    override fun parseField(radius: RestCornerRadius, fieldName: String, parser: JsonParser) {
        if ("bottom_end" == fieldName) {
            radius.bottomEnd = parser.getValueAsString(null)
        } else if ("bottom_start" == fieldName) {
            radius.bottomStart = parser.getValueAsString(null)
        } else if ("top_end" == fieldName) {
            radius.topEnd = parser.getValueAsString(null)
        } else if ("top_start" == fieldName) {
            radius.topStart = parser.getValueAsString(null)
        }
    }

    /**
     * Fields go out in alphabetical order of their JSON names, not in constructor order.
     */
    override fun serialize(radius: RestCornerRadius, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (radius.bottomEnd != null) {
            generator.writeStringField("bottom_end", radius.bottomEnd)
        }
        if (radius.bottomStart != null) {
            generator.writeStringField("bottom_start", radius.bottomStart)
        }
        if (radius.topEnd != null) {
            generator.writeStringField("top_end", radius.topEnd)
        }
        if (radius.topStart != null) {
            generator.writeStringField("top_start", radius.topStart)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
