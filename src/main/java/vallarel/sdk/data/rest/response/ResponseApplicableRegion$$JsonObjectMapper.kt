/*
 * Converts ResponseApplicableRegion, whose single key of its own, "region", is a plain string.
 * Unlike the other mappers here, it needs no nested model mapper besides the Response parent one.
 * Every other key goes up to the Response mapper.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

// LoganSquare resolves this mapper by its class name.
class `ResponseApplicableRegion$$JsonObjectMapper` : JsonMapper<ResponseApplicableRegion>() {
    companion object {
        private val parentObjectMapper: JsonMapper<Response> = LoganSquare.mapperFor<Response>(Response::class.java!!)
    }

    @Throws(IOException::class)
    override fun parse(parser: JsonParser): ResponseApplicableRegion? {
        val instance = ResponseApplicableRegion()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(objInstance: ResponseApplicableRegion, fieldName: String?, parser: JsonParser) {
        if ("region".equals(fieldName)) {
            // The text value is taken as is. An object or array value yields null, and parse then
            // skips its contents.
            objInstance.region = parser.getValueAsString(null)
            return
        }

        parentObjectMapper.parseField(objInstance, fieldName, parser)
    }

    @Throws(IOException::class)
    override fun serialize(obj: ResponseApplicableRegion, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }

        if (obj.region != null) {
            // Omitted entirely when null, so parsing this output leaves region null again.
            generator.writeStringField("region", obj.region)
        }

        // Meta and the SKZError fields follow region inside the same object, because false stops
        // the parent from writing a second start and end.
        parentObjectMapper.serialize(obj, generator, false)

        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
