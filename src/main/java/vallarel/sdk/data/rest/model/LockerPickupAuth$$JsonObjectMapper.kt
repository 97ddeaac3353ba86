/*
 * Maps LockerPickupAuth to and from JSON. It handles the challenge and response strings itself and
 * passes every other key to the RootObject mapper. parse and parseField fill a new instance field
 * by field. serialize writes the two strings when they are set, then writes the parent fields into
 * the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `LockerPickupAuth$$JsonObjectMapper` : JsonMapper<LockerPickupAuth>() {

    override fun parse(parser: JsonParser): LockerPickupAuth? {
        val instance = LockerPickupAuth()
        // Moves onto the first token when the parser has not been advanced. A value that is not an
        // object yields null.
        if (parser.currentToken == null) parser.nextToken()
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // After each value, skipChildren consumes any nested object or array that was not read, so
        // the loop stays on field names.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: LockerPickupAuth?, fieldName: String, parser: JsonParser) {
        // For JSON null, or for an object or array value, the string is set to null through the
        // null default.
        when {
            "challenge" == fieldName -> instance!!.challenge = parser.getValueAsString(null)
            "response" == fieldName -> instance!!.response = parser.getValueAsString(null)
            else -> parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }

    override fun serialize(`object`: LockerPickupAuth, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) generator.writeStartObject()
        if (`object`.challenge != null) {
            generator.writeStringField("challenge", `object`.challenge)
        }
        if (`object`.response != null) {
            generator.writeStringField("response", `object`.response)
        }
        // Written after this class's fields with writeStartAndEnd false, so the parent adds to
        // this object instead of nesting a new one.
        parentObjectMapper.serialize(`object`, generator, false)
        if (writeStartAndEnd) generator.writeEndObject()
    }

    companion object {
        private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
    }
}
