package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * All three fields are plain strings; validation waits until toThemedCounter.
 */
class `RestCounter$$JsonObjectMapper` : JsonMapper<RestCounter>() {
    /**
     * Gives null for any value that is not a JSON object.
     */
    override fun parse(parser: JsonParser): RestCounter? {
        val instance = RestCounter()
        if (parser.m() == null) {
            parser.H()
        }
        if (parser.m() != JsonToken.START_OBJECT) {
            parser.J()
            return null
        }
        // Each field is parsed and then skipped so the loop stays aligned.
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
    override fun parseField(counter: RestCounter, fieldName: String, parser: JsonParser) {
        if ("role" == fieldName) {
            counter.role = parser.B(null)
        } else if ("size" == fieldName) {
            counter.size = parser.B(null)
        } else if ("text" == fieldName) {
            counter.text = parser.B(null)
        }
    }

    /**
     * Null fields are left out of the output.
     */
    override fun serialize(counter: RestCounter, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.t()
        }
        if (counter.role != null) {
            generator.v("role", counter.role)
        }
        if (counter.size != null) {
            generator.v("size", counter.size)
        }
        if (counter.text != null) {
            generator.v("text", counter.text)
        }
        if (writeStartAndEnd) {
            generator.f()
        }
    }
}
