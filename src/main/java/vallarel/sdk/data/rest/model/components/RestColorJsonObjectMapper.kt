package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RootObject

/**
 * Fields not declared here are handed to the RootObject mapper, so inherited keys still parse.
 */
class `RestColor$$JsonObjectMapper` : JsonMapper<RestColor>() {
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }

    /**
     * Gives null for any value that is not a JSON object.
     */
    override fun parse(parser: JsonParser): RestColor? {
        val instance = RestColor()
        if (parser.m() == null) {
            parser.H()
        }
        if (parser.m() != JsonToken.START_OBJECT) {
            parser.J()
            return null
        }
        // Skipping after each field keeps the loop on key boundaries even when a nested value is
        // not fully consumed.
        while (parser.H() != JsonToken.END_OBJECT) {
            val fieldName = parser.l()
            parser.H()
            parseField(instance, fieldName, parser)
            parser.J()
        }
        return instance
    }

    override fun parseField(color: RestColor, fieldName: String, parser: JsonParser) {
        if ("dark" == fieldName) {
            color.dark = parser.B(null)
        } else if ("light" == fieldName) {
            color.light = parser.B(null)
        } else {
            parentObjectMapper.parseField(color, fieldName, parser)
        }
    }

    /**
     * The parent is serialized with writeStartAndEnd false so its fields land inside this same
     * object.
     */
    override fun serialize(color: RestColor, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.t()
        }
        if (color.dark != null) {
            generator.v("dark", color.dark)
        }
        if (color.light != null) {
            generator.v("light", color.light)
        }
        // Parent fields are written after dark and light, all within one object.
        parentObjectMapper.serialize(color, generator, false)
        if (writeStartAndEnd) {
            generator.f()
        }
    }
}
