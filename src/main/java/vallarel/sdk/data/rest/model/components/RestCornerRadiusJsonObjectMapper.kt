package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Corners are read and written as plain strings; parsing them into values happens in
 * RestCornerRadius.
 */
class `RestCornerRadius$$JsonObjectMapper` : JsonMapper<RestCornerRadius>() {
    /**
     * Gives null for any value that is not a JSON object.
     */
    override fun parse(parser: JsonParser): RestCornerRadius? {
        val instance = RestCornerRadius()
        if (parser.m() == null) {
            parser.H()
        }
        if (parser.m() != JsonToken.START_OBJECT) {
            parser.J()
            return null
        }
        // Skipping after each value keeps the parser on field boundaries.
        while (parser.H() != JsonToken.END_OBJECT) {
            val fieldName = parser.l()
            parser.H()
            parseField(instance, fieldName, parser)
            parser.J()
        }
        return instance
    }

    /**
     * Unknown keys are ignored.
     */
    override fun parseField(radius: RestCornerRadius, fieldName: String, parser: JsonParser) {
        if ("bottom_end" == fieldName) {
            radius.bottomEnd = parser.B(null)
        } else if ("bottom_start" == fieldName) {
            radius.bottomStart = parser.B(null)
        } else if ("top_end" == fieldName) {
            radius.topEnd = parser.B(null)
        } else if ("top_start" == fieldName) {
            radius.topStart = parser.B(null)
        }
    }

    /**
     * Only non-null corners are written.
     */
    override fun serialize(radius: RestCornerRadius, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.t()
        }
        if (radius.bottomEnd != null) {
            generator.v("bottom_end", radius.bottomEnd)
        }
        if (radius.bottomStart != null) {
            generator.v("bottom_start", radius.bottomStart)
        }
        if (radius.topEnd != null) {
            generator.v("top_end", radius.topEnd)
        }
        if (radius.topStart != null) {
            generator.v("top_start", radius.topStart)
        }
        if (writeStartAndEnd) {
            generator.f()
        }
    }
}
